// Stand-in for Minecraft 1.20.1: not the real library; keeps a full chunk of a level (a window on the level's blocks).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
    }

}
