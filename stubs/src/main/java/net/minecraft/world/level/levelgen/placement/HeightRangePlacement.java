// Stand-in for Minecraft 1.20.1: not the real library; a uniform height range.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private final String heightType;
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private HeightRangePlacement(String heightType, VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.heightType = heightType;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    /** uniform(min, max) */
    public static HeightRangePlacement m_191680_(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        // The stub keeps only a type name and two anchors and places nothing; the real class wraps
        // a UniformHeight provider and draws a height per position.
        return new HeightRangePlacement("minecraft:uniform", minInclusive, maxInclusive);
    }

    @Override
    public JsonObject toJson() {
        JsonObject height = new JsonObject();
        height.addProperty("type", heightType);
        height.add("max_inclusive", maxInclusive.toJson());
        height.add("min_inclusive", minInclusive.toJson());
        JsonObject json = typed("minecraft:height_range");
        json.add("height", height);
        return json;
    }
}
