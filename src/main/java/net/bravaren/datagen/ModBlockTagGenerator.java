/*
 * Fills the block tags used by the mod during data generation. Most entries add the mod's blocks
 * to vanilla block tags, and the rest fill tags declared in ModTags, including several Forge-style
 * ore and storage block tags. Each call to the tag builder method returns that tag's builder, and
 * every entry added to it ends up in that tag's file. Calls that add no entries still register the
 * tag, so it is written out empty.
 */
package net.bravaren.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.bravaren.block.ModBlocks;
import net.bravaren.util.ModTags;

import org.jetbrains.annotations.Nullable;

/**
 * Block tags for the bravaren namespace.
 */
public class ModBlockTagGenerator extends BlockTagsProvider {

    public ModBlockTagGenerator(
            PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper
    ) {
        // Fixes the namespace to bravaren; the file helper may be null, as its annotation allows.
        super(output, lookupProvider, "bravaren", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // replace(false) marks the tag so its entries are merged with entries from other data
        // packs instead of replacing them. This list holds every mod block named in this file
        // except MAKESHIFT_TABLE, which goes in a separate tag on its own.
        m_206424_(BlockTags.f_144282_).replace(false).m_255179_(
                ModBlocks.BRAVAREN_BLOCK.get(),
                ModBlocks.RAW_BRAVAREN_BLOCK.get(),
                ModBlocks.BRAVAREN_ORE.get(),
                ModBlocks.DEEPSLATE_BRAVAREN_ORE.get(),

                ModBlocks.BISMUTH_BLOCK.get(),
                ModBlocks.RAW_BISMUTH_BLOCK.get(),
                ModBlocks.BISMUTH_ORE.get(),
                ModBlocks.DEEPSLATE_BISMUTH_ORE.get(),

                ModBlocks.TIN_BLOCK.get(),
                ModBlocks.RAW_TIN_BLOCK.get(),
                ModBlocks.TIN_ORE.get(),
                ModBlocks.DEEPSLATE_TIN_ORE.get(),

                ModBlocks.TOUGHENED_COPPER_BLOCK.get(),

                ModBlocks.STEAM_GENERATOR.get(),
                ModBlocks.MATERIAL_REFINER.get(),
                ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get(),
                ModBlocks.BRICK_FURNACE.get(),
                ModBlocks.VOLTSTEAM_FURNACE.get(),
                ModBlocks.TIN_RED_CONTAINER.get(),
                ModBlocks.ANTI_OBSIDIAN.get()
        );

        // Only MAKESHIFT_TABLE is added to this tag.
        m_206424_(BlockTags.f_144280_).replace(false).m_255245_(ModBlocks.MAKESHIFT_TABLE.get());

        // No block appears in more than one of the next three tags. Tin blocks, toughened copper
        // and the steam generator go here. The bravaren and bismuth ores, the refiner, the
        // apparatus and the furnace go in the next one. ANTI_OBSIDIAN stands alone in the third.
        m_206424_(BlockTags.f_144286_).replace(false).m_255179_(
                ModBlocks.TIN_BLOCK.get(),
                ModBlocks.TIN_ORE.get(),
                ModBlocks.DEEPSLATE_TIN_ORE.get(),
                ModBlocks.RAW_TIN_BLOCK.get(),

                ModBlocks.TOUGHENED_COPPER_BLOCK.get(),
                ModBlocks.STEAM_GENERATOR.get()
        );

        // The bravaren and raw bravaren storage blocks, the bismuth storage and raw blocks,
        // BRICK_FURNACE and TIN_RED_CONTAINER are in the first tag but in none of these three.
        m_206424_(BlockTags.f_144285_).replace(false).m_255179_(
                ModBlocks.BRAVAREN_ORE.get(),
                ModBlocks.DEEPSLATE_BRAVAREN_ORE.get(),
                ModBlocks.BISMUTH_ORE.get(),
                ModBlocks.DEEPSLATE_BISMUTH_ORE.get(),
                ModBlocks.MATERIAL_REFINER.get(),
                ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get(),
                ModBlocks.VOLTSTEAM_FURNACE.get()
        );

        m_206424_(BlockTags.f_144284_).replace(false).m_255245_(ModBlocks.ANTI_OBSIDIAN.get());

        // Of the bravaren blocks, only the plain ore is placed in this tag; the deepslate ore is
        // not.
        m_206424_(ModTags.Blocks.NEEDS_BRAVAREN_TOOL).m_255245_(ModBlocks.BRAVAREN_ORE.get());
        // These four tags get no entries, so each is written as an empty tag that other data can
        // refer to.
        m_206424_(ModTags.Blocks.NEEDS_BRICK_TOOL);
        m_206424_(ModTags.Blocks.NEEDS_UPGRADED_BRICK_TOOL);
        m_206424_(ModTags.Blocks.NEEDS_IRON_HAMMER_TOOL);
        m_206424_(ModTags.Blocks.NEEDS_UPGRADED_IRON_TOOL);
        // Fills the mod's stripped log tag with nine vanilla blocks; no mod blocks are added.
        m_206424_(ModTags.Blocks.STRIPPED_LOGS).m_255179_(
                Blocks.f_50010_,
                Blocks.f_50005_,
                Blocks.f_50006_,
                Blocks.f_50007_,
                Blocks.f_50008_,
                Blocks.f_50009_,
                Blocks.f_220835_,
                Blocks.f_271326_,
                Blocks.f_256740_
        );
        // Both the stone and deepslate variants go into each ore tag, and only the storage block
        // goes into each storage tag below.
        m_206424_(ModTags.Blocks.FORGE_ORES_TIN).replace(false).m_255179_(
                ModBlocks.TIN_ORE.get(),
                ModBlocks.DEEPSLATE_TIN_ORE.get()
        );

        m_206424_(ModTags.Blocks.FORGE_ORES_BISMUTH).replace(false).m_255179_(
                ModBlocks.BISMUTH_ORE.get(),
                ModBlocks.DEEPSLATE_BISMUTH_ORE.get()
        );

        m_206424_(ModTags.Blocks.FORGE_STORAGE_BLOCKS_TIN).replace(false).m_255245_(ModBlocks.TIN_BLOCK.get());
        m_206424_(ModTags.Blocks.FORGE_STORAGE_BLOCKS_BISMUTH).replace(false).m_255245_(ModBlocks.BISMUTH_BLOCK.get());
    }
}
