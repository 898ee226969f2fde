/*
 * Tests how hot items behave on and around the player. Heat ticks count down while a stack is held
 * or carried, and at zero the stack becomes its cooled form. Dropped and stored hot items keep
 * cooling at the same pace when a second player is near. Holding one without anything worn burns
 * the player, the tooltip shows heat tier and time left, and dying with one in hand sends an extra
 * chat line. Heat lives on the stack as HotItemProperties' hot flag plus a tick count, and each
 * test starts from Harness.player(), which resets inventory, health and messages.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.bravaren.block.ModBlocks;
import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;
import net.bravaren.item.ModItems;
import net.bravaren.util.HotItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;

/** B6: hot items in a player's hands and inventory. */
class HandWorkHotItemTest {

    /**
     * Sets the hot flag and the tick count together and returns the same stack, so a hot stack can
     * be built inline; stacks given only the flag start at the default count, which the first test
     * expects to equal 1200.
     */
    private static ItemStack hot(ItemStack stack, int ticks) {
        HotItemProperties.setHot(stack, true);
        HotItemProperties.setHotTicks(stack, ticks);
        return stack;
    }

    @Test
    void heldAndCarriedHotItemsCountDownAndCool() {
        ServerPlayer player = Harness.player();
        ItemStack held = Harness.hold(ModItems.HOT_TIN_INGOT.get(), 1);
        HotItemProperties.setHot(held, true);
        ItemStack carried = hot(new ItemStack(ModItems.HOT_COPPER_INGOT.get(), 2), 1200);
        // Slot 9 is the first inventory row, so this stack is carried but not in hand.
        player.m_150109_().m_6836_(9, carried);

        // Every player tick takes one tick off, every fifth tick one more.
        Harness.tick(5);
        // Five ticks take five single ticks plus one extra on the fifth: 1200 - 6 = 1194, the same
        // for hand and inventory.
        assertEquals(1194, HotItemProperties.getHotTicks(held));
        assertEquals(1194, HotItemProperties.getHotTicks(carried));

        // With only two ticks left, the three ticks below are enough to bring both stacks to zero.
        HotItemProperties.setHotTicks(held, 2);
        HotItemProperties.setHotTicks(carried, 2);
        Harness.tick(3);
        assertEquals(ModItems.TIN.get(), player.m_21205_().m_41720_());
        ItemStack cooled = player.m_150109_().m_8020_(9);
        // The cooled stack replaces the hot one in slot 9 and keeps its count of 2.
        assertEquals(Items.f_151052_, cooled.m_41720_());
        assertEquals(2, cooled.m_41613_());
        assertFalse(cooled.m_41782_());
        // Resets the player so the next test does not start with these stacks.
        Harness.player();
    }

    @Test
    void aDroppedOrStoredHotItemNearTwoPlayersCoolsAtOnePlayersPace() {
        Harness.player();
        BlockPos pos = Harness.freshPos();
        ItemEntity dropped = new ItemEntity(Harness.overworld(), pos.m_123341_() + 3.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                hot(new ItemStack(ModItems.HOT_TIN_INGOT.get()), 1200));
        dropped.m_32010_(32767);
        Harness.overworld().m_7967_(dropped);
        Harness.overworld().m_7731_(pos, ModBlocks.BRICK_FURNACE.get().m_49966_(), 3);
        BrickFurnaceBlockEntity furnace = (BrickFurnaceBlockEntity) Harness.overworld().m_7702_(pos);
        furnace.m_6836_(2, hot(new ItemStack(ModItems.HOT_TIN_INGOT.get()), 1200));

        Harness.tick(20);
        // Heat lost over 20 ticks with only the harness player present, measured before the second
        // player joins.
        int droppedAlone = 1200 - HotItemProperties.getHotTicks(dropped.m_32055_());
        int storedAlone = 1200 - HotItemProperties.getHotTicks(furnace.m_8020_(2));
        ServerPlayer second = new ServerPlayer(Harness.game().server, Harness.overworld(), "second");
        second.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() - 2.5);
        second.f_19797_ = 2;
        Harness.overworld().m_7967_(second);
        Harness.tick(20);
        // The second player is removed before the assertions, so it leaves the level even when one
        // of them fails.
        second.m_146870_();
        assertEquals(1, droppedAlone);
        // Two 20-tick windows at the single-player pace: 1200 - 2 * 1 = 1198, so a second nearby
        // player does not add a second decrement.
        assertEquals(1200 - 2 * droppedAlone, HotItemProperties.getHotTicks(dropped.m_32055_()));
        assertEquals(1200 - 2 * storedAlone, HotItemProperties.getHotTicks(furnace.m_8020_(2)));
        dropped.m_146870_();
    }

    /**
     * Damage source ids of attacks on the harness player, filled by onAttack only while this
     * instance is registered on the Forge bus.
     */
    private final List<String> attacks = new ArrayList<>();

    @SubscribeEvent
    public void onAttack(LivingAttackEvent event) {
        // Compared by identity so attacks on any other entity are ignored; the recorded id is what
        // the test matches against "hotFloor".
        if (event.getEntity() == Harness.game().player) attacks.add(event.getSource().m_19385_());
    }

    @Test
    void anUnarmouredHolderIsBurnt() {
        ServerPlayer player = Harness.player();
        // Registration lets onAttack see LivingAttackEvent; the finally block unregisters it so
        // later tests never add to the list.
        MinecraftForge.EVENT_BUS.register(this);
        try {
            HotItemProperties.setHot(Harness.hold(ModItems.HOT_IRON_INGOT.get(), 1), true);
            Harness.tick(70);
            assertTrue(attacks.contains("hotFloor"), attacks.toString());
            assertTrue(player.m_21223_() < player.m_21233_());

            // Anything worn shields the holder from the hand burn.
            player = Harness.player();
            attacks.clear();
            // Even tin in a worn slot counts, so the burn check looks only for something worn, not
            // for real armour.
            player.m_150109_().f_35975_.set(3, new ItemStack(ModItems.TIN.get()));
            HotItemProperties.setHot(Harness.hold(ModItems.HOT_IRON_INGOT.get(), 1), true);
            Harness.tick(70);
            assertFalse(attacks.contains("hotFloor"), attacks.toString());
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
            Harness.player();
            Harness.tick(20);
        }
    }

    @Test
    void tooltipShowsHeatAndTimeLeft() {
        ServerPlayer player = Harness.player();
        // 1200 ticks at 20 a second show as 1:00; 500 ticks as 25 seconds; 19 ticks round down to
        // 0 seconds; the tier goes Very Hot, Hot, Warm as the count falls.
        assertEquals(List.of("", "§c🔥 Very Hot §7- §7Time: §f1:00", "§c⚠ Wear gloves! §7Use on Makeshift table"),
                heatLines(hot(new ItemStack(ModItems.HOT_COPPER_INGOT.get()), 1200), player));
        assertEquals("§e🔥 Hot §7- §7Time: §f25 seconds", heatLines(hot(new ItemStack(ModItems.HOT_TIN_INGOT.get()), 500), player).get(1));
        assertEquals("§6🔥 Warm §7- §7Time: §f0 seconds", heatLines(hot(new ItemStack(ModItems.HOT_TIN_INGOT.get()), 19), player).get(1));
        // Without the hot flag no heat lines are added, so only the name line exists and heatLines
        // returns an empty list.
        assertEquals(List.of(), heatLines(new ItemStack(ModItems.HOT_TIN_INGOT.get()), player));
    }

    /**
     * Drops the tooltip's first line, the item name, and returns the rest as plain strings; a
     * one-line tooltip gives an empty list.
     */
    private static List<String> heatLines(ItemStack stack, ServerPlayer player) {
        List<String> lines = stack.m_41651_(player, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        return lines.subList(1, lines.size());
    }

    @Test
    void dyingWithAHotItemInHandTellsTheLevelsPlayers() {
        ServerPlayer player = Harness.player();
        HotItemProperties.setHot(Harness.hold(ModItems.HOT_COPPER_INGOT.get(), 1), true);
        player.m_6074_();
        // Order matters: the hot item's line arrives before the game's own death message.
        assertEquals(2, player.receivedMessages.size(), "the hot item's line, then the death's own");
        String message = player.receivedMessages.get(0).getString();
        assertTrue(message.startsWith("§c§l" + player.m_5446_().getString() + " §c"), message);
        assertEquals(player.m_269291_().m_269341_().m_6157_(player).getString(), player.receivedMessages.get(1).getString());
        // Resets and ticks on so the next test starts with a living, cleared player.
        Harness.player();
        Harness.tick(20);
    }
}
