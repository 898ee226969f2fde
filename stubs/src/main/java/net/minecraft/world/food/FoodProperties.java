// Stand-in for Minecraft 1.20.1: not the real library; a food's properties (no food is made here).
package net.minecraft.world.food;

public class FoodProperties {
}
