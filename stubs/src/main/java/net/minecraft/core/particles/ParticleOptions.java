// Stand-in for Minecraft 1.20.1: not the real library; marks what a level can emit as a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
