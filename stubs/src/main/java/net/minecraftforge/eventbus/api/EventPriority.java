// Stand-in for Forge: not the real library; listener order, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority { NORMAL, LOWEST }
