// Stand-in for Minecraft 1.20.1: not the real library; marker for extra tooltip content.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
