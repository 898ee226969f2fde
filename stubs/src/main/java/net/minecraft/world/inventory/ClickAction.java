// Stand-in for Minecraft 1.20.1: not the real library; keeps which mouse button made an inventory click.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
