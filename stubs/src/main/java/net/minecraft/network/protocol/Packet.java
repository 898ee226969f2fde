// Stand-in for Minecraft 1.20.1: not the real library; a packet is handled by a listener of its side.
package net.minecraft.network.protocol;

public interface Packet<T extends PacketListener> {
}
