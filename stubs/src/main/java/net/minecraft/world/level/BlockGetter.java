// Stand-in for Minecraft 1.20.1: not the real library; something blocks are read from (named as a type only).
package net.minecraft.world.level;

public interface BlockGetter extends LevelHeightAccessor {
}
