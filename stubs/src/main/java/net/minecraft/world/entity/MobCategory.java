// Stand-in for Minecraft 1.20.1: not the real library; keeps the spawn category the mod names.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
