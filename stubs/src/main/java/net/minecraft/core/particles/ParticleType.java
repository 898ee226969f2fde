// Stand-in for Minecraft 1.20.1: not the real library; a particle type, known by its registry entry only.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType() {
    }
}
