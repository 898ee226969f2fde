// Stand-in for Minecraft 1.20.1: not the real library; a loot table type (its id names the JSON "type").
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation id;

    public LootContextParamSet(ResourceLocation id) {
        this.id = id;
    }

    /** Stand-in: the set's id, e.g. minecraft:block. */
    public ResourceLocation getId() {
        return id;
    }
}
