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

    /** aboveBottom */
    public static VerticalAnchor m_158930_(int offset) {
        return new VerticalAnchor("above_bottom", offset);
    }

    /** belowTop */
    public static VerticalAnchor m_158935_(int offset) {
        return new VerticalAnchor("below_top", offset);
    }

    /** bottom */
    public static VerticalAnchor m_158921_() {
        return m_158930_(0);
    }

    /** top */
    public static VerticalAnchor m_158929_() {
        return m_158935_(0);
    }

    /** Stand-in: {"absolute": y} / {"above_bottom": n} / {"below_top": n}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty(kind, value);
        return json;
    }
}
