// Stand-in for Minecraft 1.20.1: not the real library; keeps the display contexts the mod and its tests name.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIRST_PERSON_RIGHT_HAND,
    GROUND,
    FIXED;

}
