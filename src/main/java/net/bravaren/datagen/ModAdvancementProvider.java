/*
 * Builds the mod's advancements during data generation. The provider hands Forge a list with one
 * generator, and that generator's generate method creates every advancement by chaining builder
 * calls and passing the result to the saver under an id in the bravaren namespace. Each save
 * returns the built Advancement, which the next entry uses as its parent, so an entry has to be
 * built after the one it hangs from. Nothing is kept between calls; each run recreates the same
 * tree.
 */
package net.bravaren.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.ImpossibleTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

/**
 * Supplies the mod's advancement tree to Forge's data generator. All entries come from
 * BravarenAdvancements.
 */
public class ModAdvancementProvider extends ForgeAdvancementProvider {
    /**
     * The three arguments come from the data generator setup and are passed through unchanged;
     * only the generator list is chosen here.
     */
    public ModAdvancementProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> registries,
            ExistingFileHelper existingFileHelper
    ) {
        // The generator list is fixed at this one entry; a new group of advancements would need
        // its generator added to this list to be built.
        super(output, registries, existingFileHelper, List.of(
            new BravarenAdvancements()
        ));
    }

    /**
     * Has no fields, so generate depends only on its arguments. Entries that later entries hang
     * from are kept in local variables; hot_items and bravaren_era, which have no children, are
     * not. The frame types split as TASK for root, brick_furnace, hot_items and steam_generator,
     * GOAL for makeshift_table and toughened_copper, and CHALLENGE for the two era entries. Each
     * translation key repeats the entry's id path as a separate string, so renaming an id needs
     * the keys and language file changed as well. Criterion names only have to differ within one
     * advancement, which is why both era entries can use impossible.
     */
    public static class BravarenAdvancements implements ForgeAdvancementProvider.AdvancementGenerator {

        /**
         * Tree shape: root → brick_furnace → {hot_items, makeshift_table}, and makeshift_table →
         * steam_generator → toughened_copper → heavy_steel_era → bravaren_era. Only the root
         * passes a background texture; the children pass null and appear on the root's tab. Titles
         * and descriptions are translation keys, so each needs an entry in the mod's language
         * file. The two era entries use an impossible criterion, so no inventory change or other
         * event ever completes them; they can only be granted outright, for example by command.
         * They are also the only entries whose last display flag is true. The others unlock by
         * holding a single item or block.
         */
        @Override
        public void generate(
                HolderLookup.Provider registries,
                Consumer<Advancement> saver,
                ExistingFileHelper existingFileHelper
        ) {
            // --- Root ---
            Advancement root = Advancement.Builder.m_138353_()
                    .m_138371_(
                            Items.f_42460_,
                            Component.m_237115_("advancements.bravaren.root.title"),
                            Component.m_237115_("advancements.bravaren.root.description"),
                            new ResourceLocation("minecraft:textures/gui/advancements/backgrounds/stone.png"),
                            FrameType.TASK,
                            true, true, false
                    )
                    .m_138386_("has_brick", InventoryChangeTrigger.TriggerInstance.m_43199_(Items.f_42460_))
                    .save(saver, new ResourceLocation("bravaren", "root"), existingFileHelper);

            // --- Brick Furnace (child of Root) ---
            Advancement brickFurnace = Advancement.Builder.m_138353_()
                    .m_138398_(root)
                    .m_138371_(
                            ModBlocks.BRICK_FURNACE.get(),
                            Component.m_237115_("advancements.bravaren.brick_furnace.title"),
                            Component.m_237115_("advancements.bravaren.brick_furnace.description"),
                            null,
                            FrameType.TASK,
                            true, true, false
                    )
                    .m_138386_("has_brick_furnace", InventoryChangeTrigger.TriggerInstance.m_43199_(ModBlocks.BRICK_FURNACE.get()))
                    .save(saver, new ResourceLocation("bravaren", "brick_furnace"), existingFileHelper);

            // --- Hot Items (child of Brick Furnace) ---
            Advancement.Builder.m_138353_()
                    .m_138398_(brickFurnace)
                    .m_138371_(
                            ModItems.HOT_COPPER_INGOT.get(),
                            Component.m_237115_("advancements.bravaren.hot_items.title"),
                            Component.m_237115_("advancements.bravaren.hot_items.description"),
                            null,
                            FrameType.TASK,
                            true, true, false
                    )
                    .m_138386_("has_hot_item", InventoryChangeTrigger.TriggerInstance.m_43199_(ModItems.HOT_COPPER_INGOT.get()))
                    .save(saver, new ResourceLocation("bravaren", "hot_items"), existingFileHelper);

            // --- Makeshift Table (sibling of Hot Items, child of Brick Furnace) ---
            Advancement makeshiftTable = Advancement.Builder.m_138353_()
                    .m_138398_(brickFurnace)
                    .m_138371_(
                            ModBlocks.MAKESHIFT_TABLE.get(),
                            Component.m_237115_("advancements.bravaren.makeshift_table.title"),
                            Component.m_237115_("advancements.bravaren.makeshift_table.description"),
                            null,
                            FrameType.GOAL,
                            true, true, false
                    )
                    .m_138386_("has_makeshift_table", InventoryChangeTrigger.TriggerInstance.m_43199_(ModBlocks.MAKESHIFT_TABLE.get()))
                    .save(saver, new ResourceLocation("bravaren", "makeshift_table"), existingFileHelper);

            // --- Steam Generator (child of Makeshift Table) ---
            Advancement steamGen = Advancement.Builder.m_138353_()
                    .m_138398_(makeshiftTable)
                    .m_138371_(
                            ModBlocks.STEAM_GENERATOR.get(),
                            Component.m_237115_("advancements.bravaren.steam_generator.title"),
                            Component.m_237115_("advancements.bravaren.steam_generator.description"),
                            null,
                            FrameType.TASK,
                            true, true, false
                    )
                    .m_138386_("has_steam_generator", InventoryChangeTrigger.TriggerInstance.m_43199_(ModBlocks.STEAM_GENERATOR.get()))
                    .save(saver, new ResourceLocation("bravaren", "steam_generator"), existingFileHelper);

            // --- Toughened Copper (child of Steam Generator) ---
            Advancement toughenedCopper = Advancement.Builder.m_138353_()
                    .m_138398_(steamGen)
                    .m_138371_(
                            ModItems.TOUGHENED_COPPER.get(),
                            Component.m_237115_("advancements.bravaren.toughened_copper.title"),
                            Component.m_237115_("advancements.bravaren.toughened_copper.description"),
                            null,
                            FrameType.GOAL,
                            true, true, false
                    )
                    .m_138386_("has_toughened_copper", InventoryChangeTrigger.TriggerInstance.m_43199_(ModItems.TOUGHENED_COPPER.get()))
                    .save(saver, new ResourceLocation("bravaren", "toughened_copper"), existingFileHelper);

            // --- Heavy Steel Era (child of Toughened Copper) ---
            Advancement heavySteel = Advancement.Builder.m_138353_()
                    .m_138398_(toughenedCopper)
                    .m_138371_(
                            Blocks.f_50075_,
                            Component.m_237115_("advancements.bravaren.heavy_steel_era.title"),
                            Component.m_237115_("advancements.bravaren.heavy_steel_era.description"),
                            null,
                            FrameType.CHALLENGE,
                            true, true, true
                    )
                    .m_138386_("impossible", new ImpossibleTrigger.TriggerInstance())
                    .save(saver, new ResourceLocation("bravaren", "heavy_steel_era"), existingFileHelper);

            // --- Bravaren Era (child of Heavy Steel Era) ---
            Advancement.Builder.m_138353_()
                    .m_138398_(heavySteel)
                    .m_138371_(
                            ModBlocks.BRAVAREN_BLOCK.get(),
                            Component.m_237115_("advancements.bravaren.bravaren_era.title"),
                            Component.m_237115_("advancements.bravaren.bravaren_era.description"),
                            null,
                            FrameType.CHALLENGE,
                            true, true, true
                    )
                    .m_138386_("impossible", new ImpossibleTrigger.TriggerInstance())
                    .save(saver, new ResourceLocation("bravaren", "bravaren_era"), existingFileHelper);
        }
    }
}
