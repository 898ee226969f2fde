// Stand-in for Minecraft 1.20.1: not the real library; keeps the pickup and quick-move click kinds.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
