/*
 * Defines the loot tables the mod's blocks drop, for data generation. m_245660_ assigns a table to
 * each block, with single m_245724_ calls for most blocks and lambda-built tables for the ores.
 * getKnownBlocks tells the base BlockLootSubProvider which blocks to expect tables for. A newly
 * registered block therefore needs an entry in m_245660_, or must be filtered out the way
 * RAD_PORTAL is.
 */
package net.bravaren.datagen.loot;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        m_245724_(ModBlocks.BRAVAREN_BLOCK.get());
        m_245724_(ModBlocks.RAW_BRAVAREN_BLOCK.get());
        m_245724_(ModBlocks.BISMUTH_BLOCK.get());
        m_245724_(ModBlocks.RAW_BISMUTH_BLOCK.get());
        m_245724_(ModBlocks.TIN_BLOCK.get());
        m_245724_(ModBlocks.RAW_TIN_BLOCK.get());
        m_245724_(ModBlocks.TOUGHENED_COPPER_BLOCK.get());

        // Each lambda ignores its block argument and reads the registry object again, which gives
        // the same block. The bravaren and bismuth ores pass their raw item to m_246109_.
        this.m_246481_(ModBlocks.BRAVAREN_ORE.get(), (block) -> {
            return m_246109_(ModBlocks.BRAVAREN_ORE.get(), ModItems.Raw_Bravaren.get());
        });
        this.m_246481_(ModBlocks.DEEPSLATE_BRAVAREN_ORE.get(), (block) -> {
            return m_246109_(ModBlocks.DEEPSLATE_BRAVAREN_ORE.get(), ModItems.Raw_Bravaren.get());
        });
        this.m_246481_(ModBlocks.BISMUTH_ORE.get(), (block) -> {
            return m_246109_(ModBlocks.BISMUTH_ORE.get(), ModItems.RAW_BISMUTH.get());
        });
        this.m_246481_(ModBlocks.DEEPSLATE_BISMUTH_ORE.get(), (block) -> {
            return m_246109_(ModBlocks.DEEPSLATE_BISMUTH_ORE.get(), ModItems.RAW_BISMUTH.get());
        });
        // Tin ores use the multi-drop table below; the bravaren and bismuth ores use m_246109_.
        this.m_246481_(ModBlocks.TIN_ORE.get(), (block) -> {
            return createCopperLikeOreDrops(ModBlocks.TIN_ORE.get(), ModItems.RAW_TIN.get());
        });
        this.m_246481_(ModBlocks.DEEPSLATE_TIN_ORE.get(), (block) -> {
            return createCopperLikeOreDrops(ModBlocks.DEEPSLATE_TIN_ORE.get(), ModItems.RAW_TIN.get());
        });

        m_245724_(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get());
        m_245724_(ModBlocks.BRICK_FURNACE.get());
        m_245724_(ModBlocks.MAKESHIFT_TABLE.get());
        m_245724_(ModBlocks.VOLTSTEAM_FURNACE.get());
        m_245724_(ModBlocks.STEAM_GENERATOR.get());
        m_245724_(ModBlocks.MATERIAL_REFINER.get());
        m_245724_(ModBlocks.ANTI_OBSIDIAN.get());
        m_245724_(ModBlocks.ANTI_OBSIDIAN.get());
        m_245724_(ModBlocks.TIN_RED_CONTAINER.get());
    }

    /**
     * The item entry first gets a count from UniformGenerator between 2.0 and 4.0, then
     * ApplyBonusCount with an enchantment, so the bonus acts on that 2-to-4 base rather than on a
     * count of one. m_246108_ wraps the entry and m_247502_ ties it to pBlock; the cast only
     * changes the wrapped builder's static type for that call.
     */
    protected LootTable.Builder createCopperLikeOreDrops(Block pBlock, Item pItem) {
        return this.m_247502_(pBlock, (LootPoolEntryContainer.Builder) this.m_246108_(pBlock, LootItem
                .m_79579_(pItem)
                .m_79078_(SetItemCountFunction.m_165412_(
                        UniformGenerator.m_165780_(2.0F, 4.0F)))
                .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Keeps every entry of ModBlocks.BLOCKS except the RAD_PORTAL block, compared by identity.
        // The method reference binds the Iterable to this one stream, so it can be iterated only
        // once; a second iterator() call throws IllegalStateException.
        return ModBlocks.BLOCKS.getEntries().stream()
                .map(RegistryObject::get)
                .filter(block -> block !=
                        ModBlocks.RAD_PORTAL.get())
                        ::iterator;

    }
}
