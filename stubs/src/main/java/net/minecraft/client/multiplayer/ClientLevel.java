// Stand-in for Minecraft 1.20.1: not the real library; a client-side level (isClientSide) that reads the blocks, block entities, entities and time of the server level it mirrors.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.m_46472_(), true, serverLevel);
    }

    /** Stand-in: the server level this client level mirrors. */
    public ServerLevel getServerLevel() {
        return (ServerLevel) mirror;
    }
}
