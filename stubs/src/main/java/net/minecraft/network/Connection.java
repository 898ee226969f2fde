// Stand-in for Minecraft 1.20.1: not the real library; the single-player JVM has no real connection, so this holds nothing.
package net.minecraft.network;

public class Connection {
}
