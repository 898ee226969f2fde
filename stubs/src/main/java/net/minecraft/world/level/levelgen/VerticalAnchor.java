// Stand-in for Minecraft 1.20.1: not the real library; a height given absolutely or from the bottom/top of the world.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonObject;

public final class VerticalAnchor {
    private final String kind;
    private final int value;

    private VerticalAnchor(String kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    /** absolute */
    public static VerticalAnchor m_158922_(int y) {
        return new VerticalAnchor("absolute", y);
    }

    /** Stand-in: {"absolute": y} / {"above_bottom": n} / {"below_top": n}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty(kind, value);
        return json;
    }
}
