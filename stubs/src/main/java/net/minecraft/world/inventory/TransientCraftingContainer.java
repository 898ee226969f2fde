// Stand-in for Minecraft 1.20.1: not the real library; a crafting grid that tells its menu when a slot changes.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * A width-by-height grid that tells its menu when a slot is set or split.
 */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this(menu, width, height, NonNullList.m_122780_(width * height, ItemStack.f_41583_));
    }

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height, NonNullList<ItemStack> items) {
        this.items = items;
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : items) {
            if (!s.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return items.get(index);
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack s = m_8020_(index);
        items.set(index, ItemStack.f_41583_);
        return s;
    }

    /**
     * Unlike Minecraft, an index outside the grid throws here, and a zero count still tells the
     * menu.
     */
    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack s = m_8020_(index);
        if (s.m_41619_()) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        if (s.m_41619_()) items.set(index, ItemStack.f_41583_);
        menu.m_6199_(this);
        return out;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        menu.m_6199_(this);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }
}
