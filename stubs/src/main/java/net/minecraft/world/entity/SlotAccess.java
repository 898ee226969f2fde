// Stand-in for Minecraft 1.20.1: not the real library; keeps only the type of the carried-stack handle that inventory-click hooks receive (the mod reads nothing from it).
package net.minecraft.world.entity;

public interface SlotAccess {
}
