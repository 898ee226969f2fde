// Stand-in for Minecraft 1.20.1: not the real library; keeps the custom stat ids the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation f_12966_ = new ResourceLocation("interact_with_furnace"); // INTERACT_WITH_FURNACE
}
