// Stand-in for Minecraft 1.20.1: not the real library; keeps an inclusive [min, max] range.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) { this.min = min; this.max = max; }

    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be >= min");
        return new UniformInt(min, max);
    }

    @Override public int m_214085_(RandomSource r) { return min + r.m_188503_(max - min + 1); }
    @Override public int m_142739_() { return min; }
    @Override public int m_142737_() { return max; }
    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
