// Stand-in for Minecraft 1.20.1: not the real library; keeps the particle type of an emitted particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
