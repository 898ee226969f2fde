package net.bravaren.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HotItemProperties {
    // NBT tag names
    private static final String TAG_IS_HOT = "is_hot";
    private static final String TAG_HOT_TICKS = "hot_ticks";
    private static final String TAG_MAX_HOT_TICKS = "max_hot_ticks";

    // 60 seconds = 1200 ticks
    public static final int HOT_DURATION_TICKS = 60 * 20; // 1200 ticks

    /**
     * Check if an item is currently hot
     */
    public static boolean isHot(ItemStack stack) {
        // Guarded by m_41782_ so an untagged stack reads as not hot; the getters below call
        // m_41784_ directly.
        return stack.m_41782_() && stack.m_41783_().m_128471_(TAG_IS_HOT);
    }

    /**
     * Set hot state and initialize timer
     */
    public static void setHot(ItemStack stack, boolean isHot) {
        // Heating always restarts the timer at the full 1200 ticks and stores that value as the
        // maximum. Passing false removes the heat keys and the enchantments.
        if (isHot) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128379_(TAG_IS_HOT, true);
            tag.m_128405_(TAG_HOT_TICKS, HOT_DURATION_TICKS);
            tag.m_128405_(TAG_MAX_HOT_TICKS, HOT_DURATION_TICKS);
        } else {
            clearHeatData(stack);
        }
    }

    /**
     * Get remaining cooling ticks
     */
    public static int getHotTicks(ItemStack stack) {
        return stack.m_41784_().m_128451_(TAG_HOT_TICKS);
    }

    /**
     * Set remaining cooling ticks
     */
    public static void setHotTicks(ItemStack stack, int ticks) {
        stack.m_41784_().m_128405_(TAG_HOT_TICKS, ticks);
    }

    /**
     * Get maximum cooling ticks (for progress bar)
     */
    public static int getMaxHotTicks(ItemStack stack) {
        return stack.m_41784_().m_128451_(TAG_MAX_HOT_TICKS);
    }

    /**
     * Set maximum cooling ticks
     */
    public static void setMaxHotTicks(ItemStack stack, int maxTicks) {
        stack.m_41784_().m_128405_(TAG_MAX_HOT_TICKS, maxTicks);
    }

    /**
     * Update hot item state by one tick
     * @return true if item is still hot
     */
    public static boolean tickHotItem(ItemStack stack) {
        // Counts down one tick per call. From 1200 it returns true 1200 times, then the call that
        // finds 0 clears the data and returns false.
        if (!isHot(stack)) return false;

        int currentTicks = getHotTicks(stack);
        if (currentTicks > 0) {
            setHotTicks(stack, currentTicks - 1);
            return true;
        } else {
            // Cooling complete!
            setHot(stack, false);
            return false;
        }
    }

    /**
     * Get cooling progress as float (0.0 to 1.0)
     */
    public static float getHotProgress(ItemStack stack) {
        // Fraction of heat left, not cooling done: 600 of 1200 ticks gives 0.5. A non-positive
        // maximum returns 0 instead of being divided by.
        if (!isHot(stack)) return 0f;

        int currentTicks = getHotTicks(stack);
        int maxTicks = getMaxHotTicks(stack);

        if (maxTicks <= 0) return 0f;

        return (float) currentTicks / (float) maxTicks;
    }

    /**
     * Check if hot glint effect should be rendered
     */
    public static boolean shouldShowHotGlint(ItemStack stack) {
        // False on the last call where the timer is already 0 but the flag is not yet cleared.
        return isHot(stack) && getHotTicks(stack) > 0;
    }

    /**
     * Create a cooled version from a hot item, dropping heat and enchantment data
     */
    public static ItemStack copyAsCooled(ItemStack hotStack, net.minecraft.world.item.Item cooledItem) {
        // Keeps the count and any other NBT. If only heat and enchantment keys were present, the
        // cooled stack gets no tag at all.
        ItemStack cooledStack = new ItemStack(cooledItem, hotStack.m_41613_());

        if (hotStack.m_41782_()) {
            CompoundTag newTag = hotStack.m_41783_().m_6426_();
            // Clean up hot-related NBT data
            newTag.m_128473_(TAG_IS_HOT);
            newTag.m_128473_(TAG_HOT_TICKS);
            newTag.m_128473_(TAG_MAX_HOT_TICKS);
            newTag.m_128473_("Enchantments");
            newTag.m_128473_("StoredEnchantments");

            if (!newTag.m_128456_()) {
                cooledStack.m_41751_(newTag);
            }
        }

        return cooledStack;
    }

    /**
     * Completely wipe any leftover heat-related data, including enchantments
     */
    public static void clearHeatData(ItemStack stack) {
        if (!stack.m_41782_()) return;

        CompoundTag tag = stack.m_41783_();
        tag.m_128473_(TAG_IS_HOT);
        tag.m_128473_(TAG_HOT_TICKS);
        tag.m_128473_(TAG_MAX_HOT_TICKS);
        tag.m_128473_("Enchantments");
        tag.m_128473_("StoredEnchantments");

        if (tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }
}
