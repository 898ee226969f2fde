/*
 * Runs the brick furnace through a whole session: items go in through menu clicks, copper from the
 * hot table becomes hot copper ingots that cool back to copper, toughened copper shards smelt by
 * recipe, and breaking the block spills everything. The timing checks count harness ticks against
 * cook, burn and cooling times, so the tick totals between checks matter. drops() is
 * package-visible and sums the counts of item entities near a position by registry id.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.enchantment.ModEnchantments;
import net.bravaren.item.ModItems;
import net.bravaren.screen.BrickFurnaceMenu;
import net.bravaren.util.HotItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** B1: the brick furnace, filled through its menu as a player does. */
class HandWorkFurnaceTest {
    /**
     * Menu indices of the furnace's input, fuel and output slots; the block entity itself is read
     * with output at its own slot 2.
     */
    private static final int INPUT = 36, FUEL = 37, OUTPUT = 38;

    @Test
    void heatsCopperBurnsOutCoolsThenSmeltsByRecipeAndSpillsWhenBroken() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        Harness.place(pos, ModBlocks.BRICK_FURNACE.get());
        Harness.hold(Items.f_41852_, 0);
        Harness.use(pos);
        AbstractContainerMenu menu = assertInstanceOf(BrickFurnaceMenu.class, player.f_36096_);

        // Shift-clicks from the hotbar route copper to the input and charcoal to the fuel slot.
        shiftIn(player, menu, new ItemStack(Items.f_151052_, 8));
        shiftIn(player, menu, new ItemStack(Items.f_42414_, 1));
        assertEquals(8, menu.m_38853_(INPUT).m_7993_().m_41613_());
        assertEquals(1, menu.m_38853_(FUEL).m_7993_().m_41613_());

        // The first tick lights the furnace, the next 200 cook one ingot.
        Harness.tick(200);
        assertTrue(menu.m_38853_(OUTPUT).m_7993_().m_41619_());
        Harness.tick(1);
        ItemStack hot = menu.m_38853_(OUTPUT).m_7993_();
        assertEquals(ModItems.HOT_COPPER_INGOT.get(), hot.m_41720_());
        // A fresh hot ingot carries the HOT enchantment at level 1 and 1200 hot ticks.
        assertEquals(1, EnchantmentHelper.m_44843_(ModEnchantments.HOT.get(), hot));
        assertEquals(1200, HotItemProperties.getHotTicks(hot));
        // The single charcoal is gone from the fuel slot once it starts burning.
        assertTrue(menu.m_38853_(FUEL).m_7993_().m_41619_());
        assertTrue(Harness.overworld().m_8055_(pos).m_61143_(BlockStateProperties.f_61443_));

        // 1600 burn ticks cook 8 ingots; then the furnace is out and cools its output. The player
        // walks out of the 16-block reach of the player's own cooling pass, so only the furnace cools.
        Harness.tick(1400);
        assertFalse(Harness.overworld().m_8055_(pos).m_61143_(BlockStateProperties.f_61443_));
        BrickFurnaceBlockEntity furnace = (BrickFurnaceBlockEntity) Harness.overworld().m_7702_(pos);
        assertEquals(8, furnace.getStackInSlot(2).m_41613_());
        // The output stack of 8 reads 1199, one below the 1200 of a fresh ingot.
        assertEquals(1199, HotItemProperties.getHotTicks(furnace.getStackInSlot(2)));
        // 24 blocks along z puts the player out of the 16-block reach.
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 24.5);
        // 1199 more ticks leave the stack hot; the 1200th turns all 8 ingots back into the copper
        // item.
        Harness.tick(1199);
        assertTrue(HotItemProperties.isHot(furnace.getStackInSlot(2)));
        Harness.tick(1);
        ItemStack cooled = furnace.getStackInSlot(2);
        assertEquals(Items.f_151052_, cooled.m_41720_());
        assertEquals(8, cooled.m_41613_());
        assertFalse(cooled.m_41782_());

        // Toughened copper shards are not in the hot table: the data run's brick_smelting recipe
        // smelts them, in 400 ticks.
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 2.5);
        assertTrue(player.f_36096_ == player.f_36095_);
        Harness.use(pos);
        menu = player.f_36096_;
        // The cooled copper is shift-clicked out so the output is empty for the shard test.
        menu.m_150399_(OUTPUT, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.m_38853_(OUTPUT).m_7993_().m_41619_());
        // The shards go in by hand with two PICKUP clicks: pick the pair up from slot 27, then
        // drop it on the input.
        player.m_150109_().m_6211_();
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.TOUGHENED_COPPER_SHARDS.get(), 2));
        menu.m_150399_(27, 0, ClickType.PICKUP, player);
        menu.m_150399_(INPUT, 0, ClickType.PICKUP, player);
        shiftIn(player, menu, new ItemStack(Items.f_42414_, 1));
        // With the lighting tick first, 400 ticks leave the output empty and the 401st gives one
        // toughened copper.
        Harness.tick(400);
        assertTrue(menu.m_38853_(OUTPUT).m_7993_().m_41619_());
        Harness.tick(1);
        assertEquals(ModItems.TOUGHENED_COPPER.get(), menu.m_38853_(OUTPUT).m_7993_().m_41720_());

        player.m_6915_();
        assertTrue(Harness.breakBlock(pos));
        // One of the two shards has been smelted, so the block, the leftover shard and the one
        // toughened copper lie on the ground.
        assertEquals(Map.of("bravaren:brick_furnace", 1, "bravaren:toughened_copper_shards", 1, "bravaren:toughened_copper", 1),
                drops(pos));
    }

    private static void shiftIn(ServerPlayer player, AbstractContainerMenu menu, ItemStack stack) {
        player.m_150109_().m_6836_(0, stack);
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player);
    }

    /**
     * Item entities within 2 blocks of the position, with counts summed per registry id; the
     * TreeMap keeps the ids sorted.
     */
    static Map<String, Integer> drops(BlockPos pos) {
        Map<String, Integer> counts = new TreeMap<>();
        for (ItemEntity item : Harness.overworld().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2))) {
            ItemStack s = item.m_32055_();
            counts.merge(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString(), s.m_41613_(), Integer::sum);
        }
        return counts;
    }
}
