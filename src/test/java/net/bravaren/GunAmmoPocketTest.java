/*
 * Drives ammo pockets along two routes. One is using the held pocket through the server game mode,
 * where sneaking unloads; the other is PICKUP clicks in the player's own inventory menu, where
 * carrying one stack onto the other moves ammo. The count lives in the stack's "ammo" tag, which
 * ammo() reads from the main hand, and each round loaded or unloaded changes it by 8.
 * Harness.player() runs at the start of each test and again after each.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bravaren.item.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G5: pockets load rounds from the other hand, unload with sneak, and show their count. */
class GunAmmoPocketTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void reset() {
        Harness.player();
    }

    @Test
    void rifleAmmoPocketLoadsAndUnloadsEightARound() {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        player.m_150109_().f_35977_ = 0;
        Harness.hold(ModItems.RIFLE_AMMO_POCKET_EMPTY.get(), 1);
        ItemStack rounds = new ItemStack(ModItems.AMMO_7MM_COPPER_ROUND.get(), 5);
        player.m_21008_(InteractionHand.OFF_HAND, rounds);

        // First load: 0 + 8 = 8, the off-hand stack drops from 5 to 4, and the empty pocket item
        // is swapped for the full one.
        rightClick(player);
        assertSame(ModItems.RIFLE_AMMO_POCKET_FULL.get(), player.m_21205_().m_41720_(), "turns full");
        assertEquals(8, ammo(player));
        assertEquals(4, rounds.m_41613_());
        // Three of these four uses load (16, 24, 32). The fourth finds the pocket at 32 and takes
        // nothing, which leaves 1 round.
        for (int i = 0; i < 4; i++) rightClick(player);
        assertEquals(32, ammo(player), "32 at most");
        assertEquals(1, rounds.m_41613_());

        player.m_20260_(true);
        // Sneaking reverses the use: 32 - 8 = 24, and one round goes back, giving 2 in the
        // inventory together with the off-hand's 1.
        rightClick(player);
        assertEquals(24, ammo(player));
        assertEquals(2, player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get()));
        ItemStack pocket = player.m_21205_();
        assertTrue(text(pocket).contains("Ammo: 24/32"), text(pocket));
        // The bar width scales 13 by the fill: 13 * 24 / 32 = 9.75, rounded to 10.
        assertEquals(10, pocket.m_150948_(), "round(13 * 24 / 32)");
        // Three more unloads go 24, 16, 8, 0, which returns all 5 rounds and swaps back to the
        // empty pocket.
        for (int i = 0; i < 3; i++) rightClick(player);
        assertSame(ModItems.RIFLE_AMMO_POCKET_EMPTY.get(), player.m_21205_().m_41720_(), "turns empty at 0");
        assertEquals(0, ammo(player));
        assertEquals(5, player.m_150109_().m_18947_(ModItems.AMMO_7MM_COPPER_ROUND.get()));
    }

    @Test
    void circlePocketUnloadsEightForARound() {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        player.m_150109_().f_35977_ = 0;
        ItemStack pocket = Harness.hold(ModItems.CIRCLE_POCKET_AMMO_FULL.get(), 1);
        // Untagged, a full pocket reads 48 in its tooltip and bar; the held tick writes that count.
        assertTrue(text(pocket).contains("Ammo: 48/48"), text(pocket));
        // A full bar: 13 * 48 / 48 = 13.
        assertEquals(13, pocket.m_150948_());
        Harness.tick(1);
        assertEquals(48, ammo(player));

        player.m_20260_(true);
        rightClick(player);
        assertEquals(40, ammo(player));
        assertEquals(1, player.m_150109_().m_18947_(ModItems.AMMO_3_5MM_COPPER_ROUND.get()));

        // Loading a round from the other hand puts the same 8 back.
        player.m_20260_(false);
        ItemStack rounds = new ItemStack(ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 3);
        player.m_21008_(InteractionHand.OFF_HAND, rounds);
        // One of the 3 off-hand rounds refills the 8 that were unloaded, so 2 rounds remain.
        rightClick(player);
        assertEquals(48, ammo(player));
        assertEquals(2, rounds.m_41613_());
    }

    @Test
    void rifleAmmoPocketLoadsAndUnloadsByInventoryClicks() {
        clickLoadAndUnload(ModItems.RIFLE_AMMO_POCKET_EMPTY.get(), ModItems.AMMO_7MM_COPPER_ROUND.get());
    }

    @Test
    void circlePocketLoadsAndUnloadsByInventoryClicks() {
        clickLoadAndUnload(ModItems.CIRCLE_POCKET_AMMO_EMPTY.get(), ModItems.AMMO_3_5MM_COPPER_ROUND.get());
    }

    /** In the player's own menu: the pocket carried onto 5 rounds, then the rounds carried onto the pocket. */
    private static void clickLoadAndUnload(Item pocket, Item round) {
        ServerPlayer player = Harness.player();
        InventoryMenu menu = player.f_36095_;
        // In the player's own menu, player slots 9 and 10 are clicked by the same numbers.
        player.m_150109_().m_6836_(9, new ItemStack(pocket));
        player.m_150109_().m_6836_(10, new ItemStack(round, 5));
        menu.m_150399_(9, 0, ClickType.PICKUP, player);
        menu.m_150399_(10, 0, ClickType.PICKUP, player);
        // After the first click the pocket is carried; clicking it onto the 5 rounds loads one of
        // them, giving 8 in the tag and 4 rounds left.
        assertEquals(8, menu.m_142621_().m_41784_().m_128451_("ammo"), "the carried pocket took a load");
        assertEquals(4, menu.m_38853_(10).m_7993_().m_41613_());

        // These clicks put the pocket back, pick up the 4 rounds, then click them onto the pocket.
        // Its 8 come back as one round, so 5 are carried.
        menu.m_150399_(9, 0, ClickType.PICKUP, player);
        menu.m_150399_(10, 0, ClickType.PICKUP, player);
        menu.m_150399_(9, 0, ClickType.PICKUP, player);
        assertEquals(0, menu.m_38853_(9).m_7993_().m_41784_().m_128451_("ammo"), "the pocket gave its load back");
        assertEquals(5, menu.m_142621_().m_41613_());
        // The last click puts the carried rounds back in slot 10.
        menu.m_150399_(10, 0, ClickType.PICKUP, player);
    }

    private static void rightClick(ServerPlayer player) {
        // Uses the main-hand stack through the server player's game mode, the path a right click
        // takes.
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
    }

    private static int ammo(ServerPlayer player) {
        // Reads the "ammo" int from the main-hand stack's tag.
        return player.m_21205_().m_41784_().m_128451_("ammo");
    }

    private static String text(ItemStack stack) {
        // Joins the tooltip lines into one bracketed string so contains() can look for a single
        // line.
        return stack.m_41651_(Harness.game().player, TooltipFlag.f_256752_).stream().map(Component::getString).toList().toString();
    }
}
