// Stand-in for Minecraft 1.20.1: not the real library; the heightmap kind the mod names.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
