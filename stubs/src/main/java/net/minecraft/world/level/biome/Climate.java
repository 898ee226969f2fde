// Stand-in for Minecraft 1.20.1: not the real library; the climate sampler is only passed through.
package net.minecraft.world.level.biome;

public class Climate {
    public static class Sampler {
        public Sampler() {
        }
    }
}
