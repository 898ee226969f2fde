// Stand-in for Minecraft 1.20.1: not the real library; keeps a chunk's position, status and level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos f_187604_;
    protected final Level level;
    private ChunkStatus status = ChunkStatus.f_62326_;

    protected ChunkAccess(ChunkPos pos, Level level) {
        this.f_187604_ = pos;
        this.level = level;
    }

    public ChunkPos m_7697_() { return f_187604_; }

    public ChunkStatus m_6415_() { return status; }

    /** Forge: the level this chunk belongs to. */
    public LevelAccessor getWorldForge() { return level; }

}
