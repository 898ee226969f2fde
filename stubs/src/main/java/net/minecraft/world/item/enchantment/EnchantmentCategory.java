// Stand-in for Minecraft 1.20.1: not the real library; the categories the mod and the vanilla enchantments name.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
    DIGGER,
    BREAKABLE
}
