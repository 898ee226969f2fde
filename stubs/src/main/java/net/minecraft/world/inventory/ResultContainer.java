// Stand-in for Minecraft 1.20.1: not the real library; the one-stack result slot of a crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * One result stack that every index reaches; unlike Minecraft's class, it keeps no record of the
 * recipe used.
 */
public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        return item.m_41619_();
    }

    @Override
    public ItemStack m_8020_(int index) {
        return item;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack out = item;
        item = ItemStack.f_41583_;
        return out;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack out = item;
        item = ItemStack.f_41583_;
        return out;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        item = stack;
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        item = ItemStack.f_41583_;
    }
}
