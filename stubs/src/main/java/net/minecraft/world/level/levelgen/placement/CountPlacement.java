// Stand-in for Minecraft 1.20.1: not the real library; repeats placement a fixed number of times.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class CountPlacement extends PlacementModifier {
    private final int count;

    private CountPlacement(int count) {
        this.count = count;
    }

    /** of(count) */
    public static CountPlacement m_191628_(int count) {
        return new CountPlacement(count);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = typed("minecraft:count");
        json.addProperty("count", count);
        return json;
    }
}
