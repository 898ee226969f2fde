/*
 * Opens each machine's screen by using a freshly placed block and checks that the client screen
 * and the server menu agree. It then moves the mouse over spots on the panel and compares the
 * tooltips drawn in one rendered frame. For each block the calls go open, click, tooltips, close.
 * click works on the server player's open menu, so it reaches the machine only after open, and
 * close must run before the next block. Stacks are put in player slots before opening; player
 * slots 1 and 10 appear in the machine menus as slots 28 and 1.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;
import net.bravaren.item.ModItems;
import net.bravaren.screen.BrickFurnaceScreen;
import net.bravaren.screen.CraftingTableScreen;
import net.bravaren.screen.IndustrialSteamApparatusScreen;
import net.bravaren.screen.MaterialRefinerScreen;
import net.bravaren.screen.ModMenuTypes;
import net.bravaren.screen.SteamGeneratorScreen;
import net.bravaren.screen.TinRedContainerScreen;
import net.bravaren.screen.VoltSteamFurnaceScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class ClientScreenTest {
    private static final Minecraft MC = Harness.client();

    @Test
    void everyMachineScreenOpensOnItsMenuAndDrawsItsMenuData() {
        ServerPlayer player = Harness.player();
        // Brick furnace: charcoal and a copper ingot shift-clicked in light it; the flame tooltip reads lit time.
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42414_));
        player.m_150109_().m_6836_(2, new ItemStack(Items.f_151052_));
        BlockPos pos = placed(ModBlocks.BRICK_FURNACE.get());
        open(pos, BrickFurnaceScreen.class, ModMenuTypes.BRICK_FURNACE_MENU.get());
        click(28, ClickType.QUICK_MOVE);
        click(29, ClickType.QUICK_MOVE);
        Harness.tick(1);
        // Several tooltips can be drawn at this spot; only the first, the recipe button's, is
        // compared.
        assertEquals(List.of("Show Recipes"), tooltips(23, 35).get(0));
        // Exactly one tooltip with two lines: the lit time left and the time one recipe needs.
        assertEquals(List.of(List.of("🔥 Lit Power: 80.0s", "Needs 20.0s for Toughened Copper Shards")), tooltips(80, 56));
        close();

        // Steam generator: a water bucket shift-clicked into the water slot becomes 1000 mB.
        player = Harness.player();
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42447_));
        pos = placed(ModBlocks.STEAM_GENERATOR.get());
        open(pos, SteamGeneratorScreen.class, ModMenuTypes.STEAM_GENERATOR_MENU.get());
        click(28, ClickType.QUICK_MOVE);
        Harness.tick(1);
        // One bucket gives 1000 mB of a 4000 mB tank; the energy gauge at 136, 20 reads empty.
        assertEquals(List.of(List.of("1000 / 4000 mB")), tooltips(36, 20));
        assertEquals(List.of(List.of("0 / 60000 FE")), tooltips(136, 20));
        close();

        Harness.player();
        // Opened with nothing loaded, so the energy gauge reads 0 of the machine's capacity.
        open(placed(ModBlocks.MATERIAL_REFINER.get()), MaterialRefinerScreen.class, ModMenuTypes.MATERIAL_REFINER_MENU.get());
        assertEquals(List.of(List.of("0 / 20000 FE")), tooltips(140, 20));
        close();

        Harness.player();
        open(placed(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()), IndustrialSteamApparatusScreen.class,
                ModMenuTypes.INDUSTRIAL_STEAM_APPARATUS_MENU.get());
        assertEquals(List.of(List.of("0 / 100000 FE")), tooltips(12, 20));
        close();

        // The crafting table is the upper half of the makeshift table, one block to the side.
        Harness.player();
        // The screen is opened from the position one block to the side of the placed table, not
        // from the table's own position.
        open(placed(ModBlocks.MAKESHIFT_TABLE.get()).m_122029_(), CraftingTableScreen.class, ModMenuTypes.CRAFTING_TABLE_MENU.get());
        // With nothing in them, the upgrade and tool slots show their hint tooltips.
        assertEquals(List.of(List.of("Upgrade Slot")), tooltips(76, 4));
        assertEquals(List.of(List.of("Tool Slot")), tooltips(150, 21));
        close();

        // Tin red container: what is shift-clicked in shows in its first slot.
        player = Harness.player();
        player.m_150109_().m_6836_(1, new ItemStack(ModItems.TIN.get(), 5));
        open(placed(ModBlocks.TIN_RED_CONTAINER.get()), TinRedContainerScreen.class, ModMenuTypes.TIN_RED_CONTAINER_MENU.get());
        // The five tin in player slot 1 are quick-moved from menu slot 28 into the container.
        click(28, ClickType.QUICK_MOVE);
        Harness.tick(1);
        // Only the first line of the first tooltip, the item's name, is compared.
        assertEquals("Tin Ingot", tooltips(10, 14).get(0).get(0));
        close();

        // VoltSteam furnace: beef shift-clicked goes to campfire slot 0; the slot hints show over empty machine slots
        // only (menu slots 36-46), not by the player slots 0-10 (porkchop in menu slot 1).
        player = Harness.player();
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42579_));
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42485_));
        pos = placed(ModBlocks.VOLTSTEAM_FURNACE.get());
        open(pos, VoltSteamFurnaceScreen.class, ModMenuTypes.VOLTSTEAM_FURNACE_MENU.get());
        click(28, ClickType.QUICK_MOVE);
        Harness.tick(1);
        // After the quick-move, the block on the server level has its OPEN property set.
        assertTrue(Harness.overworld().m_8055_(pos).m_61143_(VoltSteamFurnaceBlock.OPEN));
        // Over the filled slot only the item's tooltip is drawn (its untranslated key), with no
        // slot hint, so the list has one entry.
        assertEquals("item.minecraft.beef", tooltips(14, 14).get(0).get(0));
        assertEquals(1, tooltips(14, 14).size());
        // Over empty machine slots their hint text is drawn.
        assertEquals(List.of(List.of("Instant slot: campfire cooking")), tooltips(42, 14));
        assertEquals(List.of(List.of("Input: blast furnace recipes")), tooltips(92, 9));
        assertEquals(List.of(List.of("Upgrade slot")), tooltips(158, 66));
        assertEquals(List.of(List.of("0 / 100000 FE")), tooltips(164, 20));
        close();
    }

    /**
     * Same as ClientRendererTest.placed: a fresh position with the block placed and the main hand
     * left empty for open().
     */
    private static BlockPos placed(Block block) {
        BlockPos pos = Harness.freshPos();
        Harness.place(pos, block);
        Harness.game().player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return pos;
    }

    /** Uses the block with an empty hand; the screen must come up on a client menu paired with the server's. */
    private static void open(BlockPos pos, Class<? extends AbstractContainerScreen<?>> screenClass, MenuType<?> type) {
        // Compares the server player's open menu with the screen's menu. Both must have the given
        // type, the screen's menu must be the client player's open menu, and the two must share
        // the same f_38840_.
        Harness.use(pos);
        AbstractContainerScreen<?> screen = assertInstanceOf(screenClass, MC.f_91080_);
        AbstractContainerMenu server = Harness.game().player.f_36096_;
        assertSame(type, server.m_6772_());
        assertSame(type, screen.m_6262_().m_6772_());
        assertSame(MC.f_91074_.f_36096_, screen.m_6262_());
        assertEquals(server.f_38840_, screen.m_6262_().f_38840_);
    }

    /**
     * Clicks go through the server player's open menu, so slot numbers are that menu's; button 0
     * is passed each time.
     */
    private static void click(int slot, ClickType type) {
        ServerPlayer player = Harness.game().player;
        player.f_36096_.m_150399_(slot, 0, type, player);
    }

    /** Renders one frame with the mouse at panel-relative x, y and returns the tooltips drawn. */
    private static List<List<String>> tooltips(int x, int y) {
        // The panel is centred, so half of each window dimension minus 176 and 175 is added to x
        // and y. For example, a dimension of 432 paired with x gives an offset of 128, and x = 80
        // lands at 208.
        MC.moveMouse((MC.m_91268_().m_85445_() - 176) / 2 + x, (MC.m_91268_().m_85446_() - 175) / 2 + y);
        // Frame 0's drawnTooltips gives one list of lines per tooltip drawn.
        return MC.renderFrame(0).drawnTooltips();
    }

    private static void close() {
        // Pressing and releasing key 256 must close the screen and put the server player's open
        // menu back to its inventory menu f_36095_.
        MC.pressKey(256);
        MC.releaseKey(256);
        assertNull(MC.f_91080_);
        assertSame(Harness.game().player.f_36095_, Harness.game().player.f_36096_);
    }
}
