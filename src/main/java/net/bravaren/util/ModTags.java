/*
 * Declares tag keys used to look up groups of blocks, items and biomes, with one nested holder per
 * registry. Each key is built once in a static field by a small private helper that fixes the
 * namespace: bravaren for the mod's own tags, and forge for shared material tags such as ores and
 * ingots. Creating a key only names the tag; which entries belong to it comes from data packs.
 */
package net.bravaren.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public class ModTags {

    public static class Blocks {
        public static final TagKey<Block> METAL_DETECTOR_VALUABLES = tag("metal_detector_valuables");
        public static final TagKey<Block> NEEDS_BRAVAREN_TOOL = tag("needs_bravaren_tool");
        public static final TagKey<Block> NEEDS_BRICK_TOOL = tag("needs_brick_tool");
        public static final TagKey<Block> NEEDS_UPGRADED_BRICK_TOOL = tag("needs_upgraded_brick_tool");
        public static final TagKey<Block> NEEDS_IRON_HAMMER_TOOL = tag("needs_iron_hammer_tool");
        public static final TagKey<Block> NEEDS_UPGRADED_IRON_TOOL = tag("needs_upgraded_iron_tool");
        public static final TagKey<Block> STRIPPED_LOGS = tag("stripped_logs");

        // Forge tags
        public static final TagKey<Block> FORGE_ORES_TIN = forgeTag("ores/tin");
        /**
         * Forge-namespace keys follow a category-then-material path layout, for example
         * forge:ores/tin or forge:storage_blocks/bismuth.
         */
        public static final TagKey<Block> FORGE_ORES_BISMUTH = forgeTag("ores/bismuth");
        public static final TagKey<Block> FORGE_STORAGE_BLOCKS_TIN = forgeTag("storage_blocks/tin");
        public static final TagKey<Block> FORGE_STORAGE_BLOCKS_BISMUTH = forgeTag("storage_blocks/bismuth");

        /**
         * Keys in the mod's own namespace, for example bravaren:stripped_logs.
         */
        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("bravaren", name));
        }

        // Helper for Forge namespace
        private static TagKey<Block> forgeTag(String path) {
            return BlockTags.create(new ResourceLocation("forge", path));
        }
    }

    /**
     * Item keys. STRIPPED_LOGS here is a separate key from the block key of the same name, because
     * a tag key is bound to its registry.
     */
    public static class Items {
        public static final TagKey<Item> STRIPPED_LOGS = tag("stripped_logs");
        public static final TagKey<Item> SMALL_COPPER_PLATES = tag("small_copper_plates");
        public static final TagKey<Item> SMALL_TIN_PLATES = tag("small_tin_plates");

        // Forge tags
        public static final TagKey<Item> FORGE_INGOTS_TIN = forgeTag("ingots/tin");
        public static final TagKey<Item> FORGE_INGOTS_BISMUTH = forgeTag("ingots/bismuth");
        public static final TagKey<Item> FORGE_INGOTS_COPPER = forgeTag("ingots/copper");
        public static final TagKey<Item> FORGE_INGOTS_IRON = forgeTag("ingots/iron");
        public static final TagKey<Item> FORGE_NUGGETS_COPPER = forgeTag("nuggets/copper");
        public static final TagKey<Item> FORGE_NUGGETS_TIN = forgeTag("nuggets/tin");
        public static final TagKey<Item> FORGE_NUGGETS_BISMUTH = forgeTag("nuggets/bismuth");
        public static final TagKey<Item> FORGE_NUGGETS_IRON = forgeTag("nuggets/iron");
        public static final TagKey<Item> FORGE_RAW_MATERIALS_TIN = forgeTag("raw_materials/tin");
        public static final TagKey<Item> FORGE_RAW_MATERIALS_BISMUTH = forgeTag("raw_materials/bismuth");

        /**
         * Same bravaren namespace as the block helper, but it produces item tag keys.
         */
        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("bravaren", name));
        }

        // Helper for Forge namespace
        private static TagKey<Item> forgeTag(String path) {
            return ItemTags.create(new ResourceLocation("forge", path));
        }
    }

    /**
     * Biome keys have no create helper like BlockTags or ItemTags here, so the key is built
     * directly from a registry key and a resource location.
     */
    public static class Biomes {
        public static final TagKey<Biome> IS_DEAD_HABITAT = tag("is_dead_habitat");

        private static TagKey<Biome> tag(String name) {
            // Uses the same bravaren namespace, for example bravaren:is_dead_habitat.
            return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("bravaren", name));
        }
    }
}
