// Stand-in for Minecraft 1.20.1: not the real library; marker for packet listeners.
package net.minecraft.network.protocol;

public interface PacketListener {}
