/*
 * Builds one creative-menu tab for the mod and queues it on a deferred register.
 * TUTORIAL_TAB_ITEMS is a generator lambda that, when the game invokes it, passes a fixed sequence
 * of ItemStacks to its output, mixing mod items and blocks from ModItems and ModBlocks with a few
 * vanilla Items entries. TUTORIAL_TAB hands that generator to the tab builder along with an icon
 * and a translated title. Callers must pass their event bus to register so the queued tab is
 * actually registered, and the generator and icon read the other registers only at that later
 * point.
 */
package net.bravaren.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.block.ModBlocks;

public class ModCreativeModTabs {

    /**
     * Entries queued here are added only after register(eventBus) below hooks this register onto
     * the bus. Until then every RegistryObject from it is empty. The "bravaren" namespace makes
     * the tab id bravaren:tutorial_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "bravaren");

    /**
     * Assigning the lambda runs none of its body, so initialising this class never touches
     * ModItems or ModBlocks, and every get() below executes only when the generator is invoked, by
     * which time those entries must be registered. The parameters argument is never read, so the
     * same list comes out on every call. Each new ItemStack(x) holds one of x, and the calls reach
     * output in the order written, which keeps the entries for each material next to one another.
     */
    public static final CreativeModeTab.DisplayItemsGenerator TUTORIAL_TAB_ITEMS = (parameters, output) -> {
        output.m_246342_(new ItemStack(ModItems.BRAVAREN_SWORD.get()));
        // A block is accepted because ItemStack takes any ItemLike and uses the block's item form,
        // so a block registered without a matching item would give an empty stack here instead of
        // its entry.
        output.m_246342_(new ItemStack(ModBlocks.BRAVAREN_ORE.get()));
        output.m_246342_(new ItemStack(ModBlocks.DEEPSLATE_BRAVAREN_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.Raw_Bravaren.get()));
        output.m_246342_(new ItemStack(ModBlocks.RAW_BRAVAREN_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.Bravaren.get()));
        output.m_246342_(new ItemStack(ModBlocks.BRAVAREN_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.BRAVAREN_SHARD.get()));
        output.m_246342_(new ItemStack(ModBlocks.BISMUTH_ORE.get()));
        output.m_246342_(new ItemStack(ModBlocks.DEEPSLATE_BISMUTH_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.RAW_BISMUTH.get()));
        output.m_246342_(new ItemStack(ModBlocks.RAW_BISMUTH_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.BISMUTH.get()));
        output.m_246342_(new ItemStack(ModBlocks.BISMUTH_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.BISMUTH_SHARD.get()));
        output.m_246342_(new ItemStack(ModBlocks.TIN_ORE.get()));
        output.m_246342_(new ItemStack(ModBlocks.DEEPSLATE_TIN_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.RAW_TIN.get()));
        output.m_246342_(new ItemStack(ModBlocks.RAW_TIN_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.TIN.get()));
        output.m_246342_(new ItemStack(ModBlocks.TIN_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.TIN_SHARD.get()));
        // These four are plain static fields on the vanilla Items class rather than
        // RegistryObjects, so they are used directly with no get() and are already set before any
        // mod registry runs.
        output.m_246342_(new ItemStack(Items.f_151052_));
        output.m_246342_(new ItemStack(Items.f_151000_));
        output.m_246342_(new ItemStack(Items.f_151051_));
        output.m_246342_(new ItemStack(Items.f_150996_));
        // From here every entry again goes through a RegistryObject, and a RegistryObject whose
        // register was never hooked onto the bus holds no value, so its get() throws when the tab
        // contents are generated rather than at startup.
        output.m_246342_(new ItemStack(ModItems.COPPER_SHARD.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_TIN_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_COPPER_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_IRON_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_BISMUTH_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_UNFILTERED_TIN_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_UNFILTERED_IRON_ORE.get()));
        output.m_246342_(new ItemStack(ModItems.CRUSHED_UNFILTERED_BISMUTH_ORE.get()));
        // A block placed among the crushed ores and hot items; its position in the tab comes only
        // from where this call sits in the sequence, not from whether it is a block or an item.
        output.m_246342_(new ItemStack(ModBlocks.ANTI_OBSIDIAN.get()));
        output.m_246342_(new ItemStack(ModItems.HOT_COPPER_INGOT.get()));
        output.m_246342_(new ItemStack(ModItems.HOT_TIN_INGOT.get()));
        output.m_246342_(new ItemStack(ModItems.HOT_TOUGHENED_COPPER.get()));
        output.m_246342_(new ItemStack(ModItems.HOT_FLINT.get()));
        output.m_246342_(new ItemStack(ModItems.CRACKED_FLINT.get()));
        output.m_246342_(new ItemStack(ModItems.RAW_TOUGHENED_COPPER_SHARD.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER_SHARD.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER_SHARDS.get()));
        output.m_246342_(new ItemStack(ModItems.REFINED_TOUGHENED_COPPER_SHARDS.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER.get()));
        output.m_246342_(new ItemStack(ModBlocks.TOUGHENED_COPPER_BLOCK.get()));
        output.m_246342_(new ItemStack(ModItems.SMALL_COPPER_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.SMALL_TIN_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.SMALL_TOUGHENED_COPPER_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.SMALL_IRON_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.TIN_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.IRON_PLATE.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_BOLT.get()));
        output.m_246342_(new ItemStack(ModItems.IRON_BOLT.get()));
        output.m_246342_(new ItemStack(ModItems.TIN_BOLT.get()));
        output.m_246342_(new ItemStack(ModItems.REFINED_COPPER_BOLT.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER_BOLT.get()));
        output.m_246342_(new ItemStack(ModItems.FEW_COPPER_WIRES.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_WIRE_SET.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_SCRAPS.get()));
        output.m_246342_(new ItemStack(ModItems.REFINED_COPPER_SCRAPS.get()));
        output.m_246342_(new ItemStack(ModItems.TIN_BARREL_FRAME.get()));
        output.m_246342_(new ItemStack(ModItems.STENCE.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_F.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_F_GEAR.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_GEAR.get()));
        output.m_246342_(new ItemStack(ModItems.INDUSTRIAL_MACHINE_CORE.get()));
        output.m_246342_(new ItemStack(ModItems.INDUSTRIAL_MACHINE_ENGINE.get()));
        output.m_246342_(new ItemStack(ModItems.POWER_OUTPUT.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_FAN.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_TANK.get()));
        output.m_246342_(new ItemStack(ModItems.ISA_GEAR.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_WATCH.get()));
        output.m_246342_(new ItemStack(ModItems.ISA_PIPES.get()));
        output.m_246342_(new ItemStack(ModBlocks.TIN_RED_CONTAINER.get()));
        output.m_246342_(new ItemStack(ModItems.ISA_SURFACE.get()));
        output.m_246342_(new ItemStack(ModItems.TABLE_HAMMER.get()));
        output.m_246342_(new ItemStack(ModItems.WIRE_CUTTER.get()));

        // The blank lines above and below only group the source; output receives one unbroken
        // sequence, so no gap or separator appears in the tab.
        output.m_246342_(new ItemStack(ModItems.SCREWDRIVER.get()));
        output.m_246342_(new ItemStack(ModItems.INDUSTRIAL_RULER.get()));
        output.m_246342_(new ItemStack(ModItems.BRICK_HAMMER.get()));
        output.m_246342_(new ItemStack(ModItems.BRICK_HAMMER_UPGRADED.get()));
        output.m_246342_(new ItemStack(ModItems.IRON_HAMMER.get()));
        output.m_246342_(new ItemStack(ModItems.IRON_HAMMER_UPGRADED.get()));
        output.m_246342_(new ItemStack(ModItems.PRESS_ARM.get()));
        output.m_246342_(new ItemStack(ModItems.DRILL_ARM.get()));
        output.m_246342_(new ItemStack(ModItems.WIREMILL_ARM.get()));
        output.m_246342_(new ItemStack(ModItems.FILE.get()));
        output.m_246342_(new ItemStack(ModItems.PALLER_FILE.get()));

        // Barrel, frame and stock entries; like the rest, each is a separate registered item and
        // takes one slot.
        output.m_246342_(new ItemStack(ModItems.COPPER_BARREL.get()));
        output.m_246342_(new ItemStack(ModItems.TOUGHENED_COPPER_BARREL.get()));
        output.m_246342_(new ItemStack(ModItems.COPPER_GUN_FRAME.get()));
        output.m_246342_(new ItemStack(ModItems.HAND_CANNON_STOCK.get()));
        output.m_246342_(new ItemStack(ModItems.GUN_WOODEN_STOCK.get()));


        // Block entries again, expanded to their item forms the same way as the ores and storage
        // blocks earlier.
        output.m_246342_(new ItemStack(ModBlocks.BRICK_FURNACE.get()));
        output.m_246342_(new ItemStack(ModBlocks.MAKESHIFT_TABLE.get()));
        output.m_246342_(new ItemStack(ModBlocks.STEAM_GENERATOR.get()));
        output.m_246342_(new ItemStack(ModBlocks.MATERIAL_REFINER.get()));
        output.m_246342_(new ItemStack(ModBlocks.VOLTSTEAM_FURNACE.get()));
        output.m_246342_(new ItemStack(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()));

        // The empty and full pocket variants are distinct RegistryObjects, so both appear as
        // separate entries rather than as one item in two states.
        output.m_246342_(new ItemStack(ModItems.HAND_CANNON_BULLETS.get()));
        output.m_246342_(new ItemStack(ModItems.AMMO_7MM_COPPER_ROUND.get()));
        output.m_246342_(new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get()));
        output.m_246342_(new ItemStack(ModItems.HEAVY_CANNON_BULLET.get()));
        output.m_246342_(new ItemStack(ModItems.RIFLE_AMMO_POCKET_EMPTY.get()));
        output.m_246342_(new ItemStack(ModItems.RIFLE_AMMO_POCKET_FULL.get()));
        output.m_246342_(new ItemStack(ModItems.CIRCLE_POCKET_AMMO_EMPTY.get()));
        output.m_246342_(new ItemStack(ModItems.CIRCLE_POCKET_AMMO_FULL.get()));


        // Weapon entries follow their ammunition; reordering these calls reorders the tab and
        // changes nothing else.
        output.m_246342_(new ItemStack(ModItems.COPPER_HAND_CANNON.get()));
        output.m_246342_(new ItemStack(ModItems.RIFLE_16R.get()));
        output.m_246342_(new ItemStack(ModItems.RIFLE_16R_UPGRADED.get()));


        // Final entries of the generator; anything appended after this line appears at the end of
        // the tab.
        output.m_246342_(new ItemStack(ModItems.DUAL_GEAR_HAVOC_MK1.get()));
        output.m_246342_(new ItemStack(ModItems.THOMPSON_KS32.get()));
        output.m_246342_(new ItemStack(ModItems.BARCHER_FLAMETHROWER.get()));
    };

    /**
     * The whole builder sits inside a supplier, so the tab is created only during registry
     * registration. The icon is a further supplier, so ModItems.Bravaren is read only when the
     * icon is first drawn, after items exist.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("tutorial_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.Bravaren.get()))
                    .m_257941_(Component.m_237115_("creativetab.tutorial_tab"))
                    .m_257501_(TUTORIAL_TAB_ITEMS).m_257652_());

    /**
     * Hands the caller's bus to the deferred register so the queued tab is added when registration
     * runs; the caller decides which bus is used, and a call made after that registration stage
     * has passed would leave TUTORIAL_TAB without a value.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
