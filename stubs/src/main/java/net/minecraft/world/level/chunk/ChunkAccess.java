// Stand-in for Minecraft 1.20.1: not the real library; keeps a chunk's position, status and level; blocks are read through the level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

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

    @Override
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }

    @Override
    public BlockHitResult m_45547_(ClipContext context) { return level.m_45547_(context); }

}
