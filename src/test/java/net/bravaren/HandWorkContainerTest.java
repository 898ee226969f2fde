/*
 * Checks that the tin red container keeps items moved in through its menu when its block entity is
 * saved and loaded. It also checks that breaking the block drops a single item whose tooltip lists
 * those contents. The steps depend on their order: fill through the menu and close it, swap in a
 * reloaded block entity, reopen and read the slots, close again, then break the block and read the
 * drop.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import net.bravaren.block.BlockEntity.TinRedContainerBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;
import net.bravaren.screen.TinRedContainerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** B4: the tin red container keeps what is put in through its menu, also in its dropped item. */
class HandWorkContainerTest {

    @Test
    void contentsSurviveSaveLoadAndBreakingAndShowInTheTooltip() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        Harness.place(pos, ModBlocks.TIN_RED_CONTAINER.get());
        Harness.hold(Items.f_41852_, 0);
        Harness.use(pos);
        AbstractContainerMenu menu = assertInstanceOf(TinRedContainerMenu.class, player.f_36096_);
        ItemLike[] items = {Items.f_151052_, Items.f_42416_, Items.f_42414_, Items.f_42484_,
                ModItems.TIN.get(), ModItems.SMALL_TIN_PLATE.get(), ModItems.TIN_BOLT.get()};
        // Item i arrives as a stack of i + 1 in inventory slot 0 and is shift-clicked from menu
        // slot 27, so the seven stacks go in with counts 1 to 7.
        for (int i = 0; i < items.length; i++) {
            player.m_150109_().m_6836_(0, new ItemStack(items[i], i + 1));
            menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player);
        }
        // Closed so the later use opens a fresh menu on the reloaded block entity.
        player.m_6915_();

        // Save and load the block entity, as a chunk unload and reload does.
        ServerLevel level = Harness.overworld();
        // A new block entity loads the data saved by the current one and replaces it in the level,
        // so the reopened menu can only show what survived the save.
        TinRedContainerBlockEntity loaded = new TinRedContainerBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(level.m_7702_(pos).m_187482_());
        level.m_151523_(loaded);
        Harness.use(pos);
        menu = player.f_36096_;
        for (int i = 0; i < items.length; i++) {
            // Container slots start at menu index 36; slot 36 + i must hold item i with count i +
            // 1.
            assertEquals(items[i].m_5456_(), menu.m_38853_(36 + i).m_7993_().m_41720_());
            assertEquals(i + 1, menu.m_38853_(36 + i).m_7993_().m_41613_());
        }
        player.m_6915_();

        Harness.breakBlock(pos);
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2));
        // Only one item entity: the contents stay inside the dropped container rather than
        // spilling.
        assertEquals(1, drops.size());
        ItemStack dropped = drops.get(0).m_32055_();
        assertEquals(ModBlocks.TIN_RED_CONTAINER_ITEM.get(), dropped.m_41720_());
        List<String> tooltip = dropped.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // The item's name, the first five stacks, then one line for the other two.
        assertEquals(7, tooltip.size(), tooltip.toString());
        assertEquals("  " + new ItemStack(Items.f_151052_).m_41786_().getString(), tooltip.get(1));
        // Tin is the fifth stack (index 4), so it takes the last of the five stack lines.
        assertEquals("  " + new ItemStack(ModItems.TIN.get()).m_41786_().getString(), tooltip.get(5));
        // Compared with the untranslated key string as it comes out of the tooltip.
        assertEquals("container.shulkerBox.more", tooltip.get(6));
    }
}
