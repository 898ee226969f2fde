// Stand-in for Minecraft 1.20.1: not the real library; keeps a chunk's x and z.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/**
 * No equals or hashCode by x and z, unlike Minecraft.
 */
public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public static long m_45589_(int x, int z) {
        return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
    }

    public long m_45588_() { return m_45589_(f_45578_, f_45579_); }

    public int m_45604_() { return f_45578_ << 4; }

    public int m_45605_() { return f_45579_ << 4; }

    public BlockPos m_151394_(int y) {
        return new BlockPos(m_45604_() + 7, y, m_45605_() + 7);
    }
}
