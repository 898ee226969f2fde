// Stand-in for Minecraft 1.20.1: not the real library; keeps its stacks, listeners and add/remove behaviour.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    public final NonNullList<ItemStack> f_19147_;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this.size = stacks.length;
        this.f_19147_ = NonNullList.m_122780_(stacks.length, ItemStack.f_41583_);
        for (int i = 0; i < stacks.length; i++) f_19147_.set(i, stacks[i]);
    }

    public void m_19164_(ContainerListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    public void m_19181_(ContainerListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack s : f_19147_) {
            if (!s.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index >= 0 && index < f_19147_.size() ? f_19147_.get(index) : ItemStack.f_41583_;
    }

    public List<ItemStack> m_19195_() {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack s : f_19147_) {
            if (!s.m_41619_()) out.add(s);
        }
        for (int i = 0; i < size; i++) f_19147_.set(i, ItemStack.f_41583_);
        return out;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack s = m_8020_(index);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack out = s.m_41620_(count);
        if (s.m_41619_()) f_19147_.set(index, ItemStack.f_41583_);
        m_6596_();
        return out;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack s = m_8020_(index);
        if (s.m_41619_()) return ItemStack.f_41583_;
        f_19147_.set(index, ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        f_19147_.set(index, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack s = f_19147_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, rest)) {
                int move = Math.min(rest.m_41613_(), Math.min(m_6893_(), s.m_41741_()) - s.m_41613_());
                if (move > 0) {
                    s.m_41769_(move);
                    rest.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            if (f_19147_.get(i).m_41619_()) {
                f_19147_.set(i, rest.m_41620_(Math.min(m_6893_(), rest.m_41741_())));
            }
        }
        m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public boolean m_19183_(ItemStack stack) {
        for (int i = 0; i < size; i++) {
            ItemStack s = f_19147_.get(i);
            if (s.m_41619_()) return true;
            if (ItemStack.m_150942_(s, stack) && s.m_41613_() < Math.min(m_6893_(), s.m_41741_())) return true;
        }
        return false;
    }

    @Override
    public void m_6596_() {
        if (listeners != null) {
            for (ContainerListener l : new ArrayList<>(listeners)) l.m_5757_(this);
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < size; i++) f_19147_.set(i, ItemStack.f_41583_);
        m_6596_();
    }
}
