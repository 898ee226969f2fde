// Stand-in for Minecraft 1.20.1: not the real library; a client-side level (isClientSide) that reads the blocks, block entities, entities and time of the server level it mirrors, and keeps the particles added to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Stand-in: a particle added to the level, as the particle engine takes it in. */
    public record AddedParticle(ParticleOptions particle, double x, double z) {
    }

    private final List<AddedParticle> particles = new ArrayList<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.m_46472_(), true, serverLevel);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new AddedParticle(particle, x, z));
    }

    /** Stand-in: the particles added so far (the caller may clear the list). */
    public List<AddedParticle> addedParticles() {
        return particles;
    }

    /** Stand-in: the server level this client level mirrors. */
    public ServerLevel getServerLevel() {
        return (ServerLevel) mirror;
    }
}
