// Stand-in for Minecraft 1.20.1: not the real library; a block-state predicate used by ore targets.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;

public abstract class RuleTest {
    /** Stand-in: this rule as worldgen JSON. */
    public abstract JsonObject toJson();
}
