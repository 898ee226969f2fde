/*
 * Builds a tooltip that previews a stored inventory. It reads an "inventory" compound from the tag
 * given by BlockItem.m_186336_ and rebuilds a 36-slot list from its "Items" entries. It then lists
 * the names of up to five non-empty stacks, in slot order, and sums up the rest in one line.
 */
package net.bravaren.block.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class TinRedContainerBlockItem extends BlockItem {

    public TinRedContainerBlockItem(Block block, Item.Properties properties) {
            super(block, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltip, isAdvanced);

        CompoundTag compoundtag = BlockItem.m_186336_(stack);
        if (compoundtag != null && compoundtag.m_128441_("inventory")) {
            // A fixed 36 slots, all starting as ItemStack.f_41583_; the bounds check below skips
            // any entry whose slot is 36 or higher.
            NonNullList<ItemStack> nonnulllist = NonNullList.m_122780_(36, ItemStack.f_41583_);
            // Type id 10 is the NBT compound type, so only compound entries are read from "Items".
            ListTag listTag = compoundtag.m_128469_("inventory").m_128437_("Items", 10);

            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag itemTag = listTag.m_128728_(i);
                // Masking with 255 keeps the index in 0 to 255, so it is never negative; -1
                // becomes 255 and is then skipped by the bounds check.
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < nonnulllist.size()) {
                    nonnulllist.set(slot, ItemStack.m_41712_(itemTag));
                }
            }

            // i counts the names shown, capped at five, and j counts every non-empty stack.
            int i = 0;
            int j = 0;

            for (ItemStack itemstack : nonnulllist) {
                if (!itemstack.m_41619_()) {
                    ++j;
                    if (i < 5) {
                        ++i;
                        tooltip.add(Component.m_237113_("  ").m_7220_(itemstack.m_41786_()).m_130940_(ChatFormatting.GRAY));
                    }
                }
            }

            // With 8 non-empty stacks, five names are shown and j - i = 3 fills the
            // container.shulkerBox.more line in italic gray; with five or fewer, no extra line is
            // added.
            if (j - i > 0) {
                tooltip.add(Component.m_237110_("container.shulkerBox.more", new Object[]{j - i}).m_130944_(new ChatFormatting[]{ChatFormatting.ITALIC, ChatFormatting.GRAY}));
            }
        }
    }
}
