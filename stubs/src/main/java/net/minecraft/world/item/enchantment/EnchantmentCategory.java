// Stand-in for Minecraft 1.20.1: not the real library; keeps which items a category takes.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    TRIDENT,
    BREAKABLE,
    BOW,
    WEARABLE,
    CROSSBOW,
    VANISHABLE;

    public boolean m_7454_(Item item) {
        switch (this) {
            case BREAKABLE:
                return item.m_41465_();
            case WEAPON:
                return item instanceof SwordItem;
            case DIGGER:
                return item instanceof DiggerItem;
            case VANISHABLE:
                return item.m_41465_();
            default:
                return false;
        }
    }
}
