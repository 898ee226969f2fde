/*
 * Sword item that keeps SwordItem's tier, damage and speed handling and only overrides two
 * per-stack lookups so that they return fixed values.
 */
package net.bravaren.item.custom;

import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class BravarenSwordItem extends SwordItem {

    /**
     * Built once when the class loads; the -65536 passed to m_178520_ here is the same constant
     * that m_142159_ returns for every stack.
     */
    private static final Rarity RED_RARITY = Rarity.create("red", (Style style) -> style.m_178520_(-65536));

    public BravarenSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public Rarity m_41460_(ItemStack pStack) {
        return RED_RARITY;
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        return -65536;
    }
}
