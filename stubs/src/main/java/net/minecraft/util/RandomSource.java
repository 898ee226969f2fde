// Stand-in for Minecraft 1.20.1: not the real library; a seeded random backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers four draws only; the real interface also seeds, forks and draws longs.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random().nextLong()); }

    int m_188503_(int bound);
    boolean m_188499_();
    float m_188501_();
    double m_188500_();

    final class JavaRandom implements RandomSource {
        private final Random random;
        JavaRandom(long seed) { this.random = new Random(seed); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
