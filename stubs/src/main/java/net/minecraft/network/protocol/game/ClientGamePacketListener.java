// Stand-in for Minecraft 1.20.1: not the real library; marker for client-side game packet listeners.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;

public interface ClientGamePacketListener extends PacketListener {}
