// Stand-in for Minecraft 1.20.1: not the real library; the level, cost and book answers that enchantments override.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    public int m_6586_() {
        return 1;
    }

    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    public int m_6175_(int level) {
        return m_6183_(level) + 5;
    }

    public boolean m_6594_() {
        return false;
    }

    public boolean m_6592_() {
        return true;
    }

    public boolean isAllowedOnBooks() {
        return true;
    }

    public enum Rarity {
        UNCOMMON,
        RARE
    }
}
