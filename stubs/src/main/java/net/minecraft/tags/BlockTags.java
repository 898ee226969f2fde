// Stand-in for Minecraft 1.20.1: not the real library; block tag keys (membership from the data files, see TagKey).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static TagKey<Block> bind(String name) { return create(new ResourceLocation(name)); }

    public static TagKey<Block> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256747_, id); }

    public static final TagKey<Block> f_144266_ = bind("stone_ore_replaceables");     // STONE_ORE_REPLACEABLES
    public static final TagKey<Block> f_144267_ = bind("deepslate_ore_replaceables"); // DEEPSLATE_ORE_REPLACEABLES
    public static final TagKey<Block> f_144280_ = bind("mineable/axe");               // MINEABLE_WITH_AXE
    public static final TagKey<Block> f_144282_ = bind("mineable/pickaxe");           // MINEABLE_WITH_PICKAXE
    public static final TagKey<Block> f_144284_ = bind("needs_diamond_tool");         // NEEDS_DIAMOND_TOOL
    public static final TagKey<Block> f_144285_ = bind("needs_iron_tool");            // NEEDS_IRON_TOOL
    public static final TagKey<Block> f_144286_ = bind("needs_stone_tool");           // NEEDS_STONE_TOOL
}
