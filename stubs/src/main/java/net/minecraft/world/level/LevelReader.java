// Stand-in for Minecraft 1.20.1: not the real library; a readable world (named as a type only).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
