// Stand-in for Minecraft 1.20.1: not the real library; a feature's settings, written as worldgen JSON.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;

public interface FeatureConfiguration {
    /** Stand-in: the "config" object of a configured feature JSON. */
    JsonObject toJson();
}
