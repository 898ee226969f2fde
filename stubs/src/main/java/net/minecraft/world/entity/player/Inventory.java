// Stand-in for Minecraft 1.20.1: not the real library; 36 main slots, 4 armor, 1 offhand, the selected hotbar slot and the add/remove rules.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int f_150080_ = 40;

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    private boolean hasRemainingSpaceForItem(ItemStack here, ItemStack stack) {
        return !here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41753_()
                && here.m_41613_() < here.m_41741_() && here.m_41613_() < m_6893_();
    }

    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    public int m_36043_(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRemainingSpaceForItem(m_8020_(f_150080_), stack)) return f_150080_;
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) return i;
        }
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = m_36043_(stack);
        if (slot == -1) slot = m_36050_();
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack here = m_8020_(slot);
        if (here.m_41619_()) {
            here = stack.m_255036_(0);
            m_6836_(slot, here);
        }
        int room = Math.min(here.m_41741_(), m_6893_()) - here.m_41613_();
        int n = Math.min(count, room);
        if (n == 0) return count;
        here.m_41764_(here.m_41613_() + n);
        here.m_41754_(5);
        return count - n;
    }

    public boolean m_36054_(ItemStack stack) {
        return m_36040_(-1, stack);
    }

    /**
     * Lacks Minecraft's creative-mode rule, which empties the stack and reports success even when
     * no slot has room.
     */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41768_()) {
            if (slot == -1) slot = m_36050_();
            if (slot >= 0) {
                f_35974_.set(slot, stack.m_41777_());
                f_35974_.get(slot).m_41754_(5);
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(slot == -1 ? addResource(stack) : addResource(slot, stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return stack.m_41613_() < before;
    }

    public void m_150079_(ItemStack stack) {
        m_150076_(stack, true);
    }

    /**
     * Ignores notify; Minecraft uses it to send the changed slot to the client.
     */
    public void m_150076_(ItemStack stack, boolean notify) {
        while (!stack.m_41619_()) {
            int slot = m_36043_(stack);
            if (slot == -1) slot = m_36050_();
            if (slot == -1) {
                f_35978_.m_36176_(stack, false);
                break;
            }
            int room = stack.m_41741_() - m_8020_(slot).m_41613_();
            if (m_36040_(slot, stack.m_41620_(room))) {
                m_6596_();
            }
        }
    }

    /**
     * An index of 41 or more gives null here, so the slot methods below throw NullPointerException
     * where Minecraft returns an empty stack or does nothing.
     */
    private NonNullList<ItemStack> listFor(int[] index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index[0] < list.size()) return list;
            index[0] -= list.size();
        }
        return null;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        if (list.get(i[0]).m_41619_()) return ItemStack.f_41583_;
        ItemStack out = list.get(i[0]).m_41620_(count);
        if (list.get(i[0]).m_41619_()) list.set(i[0], ItemStack.f_41583_);
        m_6596_();
        return out;
    }

    @Override
    public ItemStack m_8016_(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        ItemStack out = list.get(i[0]);
        list.set(i[0], ItemStack.f_41583_);
        return out;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        list.set(i[0], stack);
    }

    @Override
    public ItemStack m_8020_(int index) {
        int[] i = {index};
        NonNullList<ItemStack> list = listFor(i);
        return list.get(i[0]);
    }

    public ItemStack m_36052_(int slot) {
        return f_35975_.get(slot);
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_()) return false;
            }
        }
        return true;
    }

    /** Ticks every stack's inventoryTick, as the player's tick does. */
    public void m_36068_() {
        // The selected flag is true only in the main list here, while Minecraft compares the
        // selected index with the slot index in every compartment.
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.m_41619_()) {
                    s.m_41666_(f_35978_.m_9236_(), f_35978_, i, list == f_35974_ && f_35977_ == i);
                }
            }
        }
    }

    /**
     * Does nothing, unlike Minecraft, which counts each change.
     */
    @Override
    public void m_6596_() {
    }

    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
            }
        }
        return false;
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_);
        }
    }

    /**
     * Skips the stack carried by the player's open menu, which Minecraft also clears or counts.
     */
    public int m_36022_(Predicate<ItemStack> test, int max, Container craftSlots) {
        boolean countOnly = max == 0;
        int n = clearOrCount(this, test, max, countOnly);
        n += clearOrCount(craftSlots, test, max - n, countOnly);
        return n;
    }

    private static int clearOrCount(Container container, Predicate<ItemStack> test, int max, boolean countOnly) {
        int n = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41619_() || !test.test(s)) continue;
            int k = countOnly || max < 0 ? s.m_41613_() : Math.min(max - n, s.m_41613_());
            if (k <= 0) continue;
            if (!countOnly) {
                s.m_41774_(k);
                if (s.m_41619_()) container.m_6836_(i, ItemStack.f_41583_);
            }
            n += k;
        }
        return n;
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public Component m_7755_() {
        return Component.m_237115_("container.inventory");
    }
}
