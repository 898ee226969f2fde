// Stand-in for Forge: not the real library; keeps real slots, stacking limits, simulate, NBT as {Items:[{Slot:n,...}],Size:n} and the change hook.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public void setSize(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    /**
     * Unlike Forge, no slot index check runs here or in the other slot methods, so a bad index
     * fails in the list itself rather than with Forge's RuntimeException naming the valid range.
     */
    @Override public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override public int getSlots() { return stacks.size(); }

    @Override public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Forge also requires the two stacks' attached capabilities to be compatible before they
     * stack, but this test checks only emptiness, item and tags.
     */
    private static boolean canStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && ItemStack.m_150942_(a, b);
    }

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks.get(slot);
        int limit = getStackLimit(slot, stack);
        if (!existing.m_41619_()) {
            if (!canStack(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        boolean reachedLimit = stack.m_41613_() > limit;
        if (!simulate) {
            if (existing.m_41619_()) stacks.set(slot, reachedLimit ? stack.m_255036_(limit) : stack);
            else existing.m_41769_(reachedLimit ? limit : stack.m_41613_());
            onContentsChanged(slot);
        }
        return reachedLimit ? stack.m_255036_(stack.m_41613_() - limit) : ItemStack.f_41583_;
    }

    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack existing = stacks.get(slot);
        if (existing.m_41619_()) return ItemStack.f_41583_;
        int toExtract = Math.min(amount, existing.m_41741_());
        if (existing.m_41613_() <= toExtract) {
            if (!simulate) {
                stacks.set(slot, ItemStack.f_41583_);
                onContentsChanged(slot);
                return existing;
            }
            return existing.m_41777_();
        }
        if (!simulate) {
            stacks.set(slot, existing.m_255036_(existing.m_41613_() - toExtract));
            onContentsChanged(slot);
        }
        return existing.m_255036_(toExtract);
    }

    @Override public int getSlotLimit(int slot) { return 64; }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.m_41741_());
    }

    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override public CompoundTag serializeNBT() {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                stacks.get(i).m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", list);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    @Override public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128425_("Size", Tag.f_178196_) ? nbt.m_128451_("Size") : stacks.size());
        ListTag list = nbt.m_128437_("Items", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.m_41712_(itemTag));
        }
        onLoad();
    }

    protected void onLoad() {}

    protected void onContentsChanged(int slot) {}
}
