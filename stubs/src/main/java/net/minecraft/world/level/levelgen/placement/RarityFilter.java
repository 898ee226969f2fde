// Stand-in for Minecraft 1.20.1: not the real library; places on average once every N chunks.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class RarityFilter extends PlacementModifier {
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = typed("minecraft:rarity_filter");
        json.addProperty("chance", chance);
        return json;
    }
}
