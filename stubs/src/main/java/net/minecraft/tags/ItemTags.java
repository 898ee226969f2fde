// Stand-in for Minecraft 1.20.1: not the real library; item tag keys (membership from the data files, see TagKey).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private static TagKey<Item> bind(String name) { return create(new ResourceLocation(name)); }

    public static TagKey<Item> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256913_, id); }

    public static final TagKey<Item> f_13167_ = bind("wool");                       // WOOL
    public static final TagKey<Item> f_13168_ = bind("planks");                     // PLANKS
    public static final TagKey<Item> f_13182_ = bind("logs");                       // LOGS
    public static final TagKey<Item> f_13166_ = bind("stone_crafting_materials");   // STONE_CRAFTING_MATERIALS
    public static final TagKey<Item> f_271207_ = bind("axes");                      // AXES
    public static final TagKey<Item> f_271360_ = bind("pickaxes");                  // PICKAXES
}
