// Stand-in for Minecraft 1.20.1: not the real library; keeps the use animations the mod names.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    BLOCK
}
