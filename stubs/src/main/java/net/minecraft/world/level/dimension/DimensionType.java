// Stand-in for Minecraft 1.20.1: not the real library; a dimension type (only named by keys and registries here).
package net.minecraft.world.level.dimension;

public class DimensionType {
}
