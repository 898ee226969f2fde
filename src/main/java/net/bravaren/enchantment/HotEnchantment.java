/*
 * Defines an enchantment of Rarity.UNCOMMON in the BREAKABLE category, with every EquipmentSlot
 * value as an applicable slot. Each override returns a constant, so the behavior never depends on
 * its level argument.
 */
package net.bravaren.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class HotEnchantment extends Enchantment {

    public HotEnchantment() {
        super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    /**
     * m_6183_, m_6175_ and m_6586_ all return 1, regardless of the level passed in.
     */
    @Override
    public int m_6183_(int level) {
        return 1;
    }

    @Override
    public int m_6175_(int level) {
        return 1;
    }


    @Override
    public int m_6586_() {
        return 1;
    }

    /**
     * m_6594_, m_6592_ and isAllowedOnBooks all return false.
     */
    @Override
    public boolean m_6594_() {
        return false;
    }


    @Override
    public boolean m_6592_() {
        return false;
    }
    @Override
    public boolean isAllowedOnBooks() {
        return false;
    }
}
