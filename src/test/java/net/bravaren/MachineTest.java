/*
 * Tests the powered machines end to end. Blocks are placed with Harness and filled by clicking
 * through their open menus; the world is then ticked and slot contents, container data,
 * block-state flags and stored energy are checked. Energy is read through the Forge energy
 * capability, so a generator pushing into a neighbour shows up as energy moving from one block to
 * the other. In these menus the player's inventory slot 9 is menu slot 0 and the machine's slots
 * begin at 36. The helpers all act through the harness player, and closeMenus runs after each test
 * so no menu or screen stays open.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;
import net.bravaren.block.custom.MaterialRefiner;
import net.bravaren.block.custom.SteamGenerator;
import net.bravaren.block.custom.VoltSteamFurnaceBlock;
import net.bravaren.item.ModItems;
import net.bravaren.screen.IndustrialSteamApparatusMenu;
import net.bravaren.screen.MaterialRefinerMenu;
import net.bravaren.screen.SteamGeneratorMenu;
import net.bravaren.screen.VoltSteamFurnaceMenu;
import net.bravaren.screen.VoltSteamFurnaceScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** M1-M5: the powered machines, placed side by side and filled through their menus. */
class MachineTest {

    @AfterEach
    void closeMenus() {
        Minecraft client = Harness.client();
        // Guarded against null before closing, then the server player is reset for the next test.
        if (client.f_91074_ != null) client.f_91074_.m_6915_();
        Harness.player();
    }

    @Test
    void steamGeneratorBoilsABucketWithCoalAndFeedsItsNeighbour() {
        ServerPlayer player = Harness.player();
        BlockPos gen = Harness.freshPos();
        BlockPos furnace = gen.m_122029_();
        Harness.place(gen, ModBlocks.STEAM_GENERATOR.get());
        Harness.place(furnace, ModBlocks.VOLTSTEAM_FURNACE.get());
        SteamGeneratorMenu menu = (SteamGeneratorMenu) open(gen);
        // Quick-move routes each item to its own slot: the first lands in 36, the two of the
        // second in 37.
        shiftIn(menu, Items.f_42447_, 1);
        shiftIn(menu, Items.f_42413_, 2);
        assertEquals(Items.f_42447_, menu.m_38853_(36).m_7993_().m_41720_());
        assertEquals(2, menu.m_38853_(37).m_7993_().m_41613_());

        // One tick short of the 200-tick cycle: the fuel is lit and the slots have changed, but no
        // energy is credited yet.
        Harness.tick(199);
        assertEquals(Items.f_42446_, menu.m_38853_(36).m_7993_().m_41720_());
        assertEquals(1, menu.m_38853_(37).m_7993_().m_41613_());
        assertTrue(state(gen).m_61143_(SteamGenerator.LIT));
        assertEquals(0, energy(gen));
        assertEquals(1000, menu.getContainerData().m_6413_(4));

        Harness.tick(1);
        // The cycle's 5000 arrives all at once on tick 200.
        assertEquals(5000, energy(gen));
        assertEquals(900, menu.getContainerData().m_6413_(4));
        assertEquals(1400, menu.getContainerData().m_6413_(2));
        assertEquals(0, energy(furnace));

        // The furnace would take 1024 a tick; the generator gives 256.
        Harness.tick(2);
        // The generator limits the push: 2 ticks * 256 = 512 moved, and the generator is down by
        // the same amount.
        assertEquals(512, energy(furnace));
        assertEquals(5000 - 512, energy(gen));
    }

    @Test
    void steamGeneratorYieldFollowsTankAndFuel() {
        BlockPos tanked = Harness.freshPos();
        BlockPos waterOnly = tanked.m_122030_(2);
        BlockPos dry = tanked.m_122025_(2);
        // Three generators differ only in what they get: tank, water and fuel; water alone; fuel
        // alone.
        for (BlockPos pos : List.of(tanked, waterOnly, dry)) Harness.place(pos, ModBlocks.STEAM_GENERATOR.get());
        SteamGeneratorMenu tankedMenu = (SteamGeneratorMenu) open(tanked);
        shiftIn(tankedMenu, Items.f_42447_, 1);
        shiftIn(tankedMenu, Items.f_42413_, 1);
        shiftIn(tankedMenu, ModItems.COPPER_TANK.get(), 1);
        SteamGeneratorMenu waterMenu = (SteamGeneratorMenu) open(waterOnly);
        shiftIn(waterMenu, Items.f_42447_, 1);
        SteamGeneratorMenu dryMenu = (SteamGeneratorMenu) open(dry);
        shiftIn(dryMenu, Items.f_42413_, 1);

        Harness.tick(200);
        // With the copper tank a cycle yields 10000, double the 5000 of water and fuel alone.
        assertEquals(10000, energy(tanked));
        assertEquals(8000, tankedMenu.getContainerData().m_6413_(5));
        assertEquals(900, tankedMenu.getContainerData().m_6413_(4));
        // Water without fuel still completes a cycle, but yields only 500.
        assertEquals(500, energy(waterOnly));
        assertEquals(950, waterMenu.getContainerData().m_6413_(4));
        // Fuel without water neither lights nor burns: the coal count stays 1 and no energy is
        // made.
        assertFalse(state(dry).m_61143_(SteamGenerator.LIT));
        assertEquals(0, energy(dry));
        assertEquals(1, dryMenu.m_38853_(37).m_7993_().m_41613_());

        // One coal burns 1600 ticks: eight whole cycles at the fuelled rate.
        shiftIn(waterMenu, Items.f_42413_, 1);
        Harness.tick(1600);
        // 1600 / 200 = 8 fuelled cycles of 5000 added to the 500 already stored: 40500.
        assertEquals(500 + 8 * 5000, energy(waterOnly));
    }

    @Test
    void materialRefinerRunsTheDataRunRecipeOnGeneratorPower() {
        BlockPos gen = Harness.freshPos();
        BlockPos refiner = gen.m_122029_();
        Harness.place(gen, ModBlocks.STEAM_GENERATOR.get());
        Harness.place(refiner, ModBlocks.MATERIAL_REFINER.get());
        MaterialRefinerMenu menu = (MaterialRefinerMenu) open(refiner);
        shiftIn(menu, ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 3);
        SteamGeneratorMenu genMenu = (SteamGeneratorMenu) open(gen);
        shiftIn(genMenu, Items.f_42447_, 1);
        shiftIn(genMenu, Items.f_42413_, 1);

        // No energy for the first cycle: nothing moves.
        Harness.tick(199);
        assertEquals(0, menu.getContainerData().m_6413_(0));
        assertEquals(3, menu.m_38853_(36).m_7993_().m_41613_());

        int waited = 0;
        while (menu.getContainerData().m_6413_(0) == 0 && waited++ < 5) Harness.tick(1);
        assertEquals(1, menu.getContainerData().m_6413_(0));
        assertTrue(state(refiner).m_61143_(MaterialRefiner.WORKING));
        Harness.tick(76);
        assertTrue(menu.m_38853_(37).m_7993_().m_41619_());
        Harness.tick(1);
        // 3 unfiltered inputs give 4 crushed ore, and the input slot is emptied.
        assertStack(ModItems.CRUSHED_COPPER_ORE.get(), 4, menu.m_38853_(37).m_7993_());
        assertTrue(menu.m_38853_(36).m_7993_().m_41619_());
        // Progress 1, then 76 and 1 more ticks, makes 78 work ticks at 20 each: 5000 - 1560 =
        // 3440. Summing both blocks keeps the check independent of how much was pushed across.
        assertEquals(5000 - 78 * 20, energy(gen) + energy(refiner));

        // Two are fewer than the recipe's inputCount of 3: no recipe, no work, no energy used.
        menu = (MaterialRefinerMenu) open(refiner);
        shiftIn(menu, ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 2);
        Harness.tick(20);
        assertEquals(0, menu.getContainerData().m_6413_(0));
        assertEquals(2, menu.m_38853_(36).m_7993_().m_41613_());
        assertFalse(state(refiner).m_61143_(MaterialRefiner.WORKING));
        assertEquals(5000 - 78 * 20, energy(gen) + energy(refiner));

        // A third makes the recipe, but with no room in the output no cycle runs on its energy.
        menu.m_38853_(37).m_5852_(new ItemStack(ModItems.CRUSHED_COPPER_ORE.get(), 61));
        shiftIn(menu, ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 1);
        Harness.tick(20);
        assertFalse(state(refiner).m_61143_(MaterialRefiner.WORKING));
        assertEquals(5000 - 78 * 20, energy(gen) + energy(refiner));
    }

    @Test
    void voltSteamFurnaceOpensAndCooksInstantAndMainSlots() {
        ServerPlayer player = Harness.player();
        BlockPos furnace = Harness.freshPos();
        BlockPos gen = furnace.m_122029_();
        Harness.place(furnace, ModBlocks.VOLTSTEAM_FURNACE.get());
        Harness.place(gen, ModBlocks.STEAM_GENERATOR.get());

        // Right-click opens the menu and the screen and sets OPEN; closing the screen clears it.
        for (int i = 9; i < 20; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42594_));
        assertInstanceOf(VoltSteamFurnaceMenu.class, open(furnace));
        assertTrue(state(furnace).m_61143_(VoltSteamFurnaceBlock.OPEN));
        VoltSteamFurnaceScreen screen = assertInstanceOf(VoltSteamFurnaceScreen.class, Harness.client().f_91080_);
        Harness.tick(1);
        // Over the empty furnace slots (campfire 0, input 4, output 7, upgrade 10) the hints show,
        // though the player's own slots are full.
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 175) / 2;
        String[] hints = {"campfire_slot", "input_slot", "output_slot", "upgrade_slot"};
        int[][] spots = {{12, 12}, {90, 7}, {129, 7}, {156, 64}};
        for (int i = 0; i < 4; i++) {
            // Adding 8 puts the mouse at the middle of each 16-pixel slot.
            Harness.client().moveMouse(left + spots[i][0] + 8, top + spots[i][1] + 8);
            String hint = Component.m_237115_("tooltip.bravaren.voltsteam_furnace." + hints[i]).getString();
            // Exactly one tooltip with one line, equal to the translated hint for that slot.
            assertEquals(List.of(List.of(hint)), Harness.client().renderFrame(0).drawnTooltips(), hints[i]);
        }
        screen.m_7379_();
        assertFalse(state(furnace).m_61143_(VoltSteamFurnaceBlock.OPEN));
        assertSame(player.f_36095_, player.f_36096_);
        player.m_150109_().m_6211_();

        // Charge it: two tanked cycles of the generator, all pushed over, then the generator is mined.
        SteamGeneratorMenu genMenu = (SteamGeneratorMenu) open(gen);
        shiftIn(genMenu, Items.f_42447_, 1);
        shiftIn(genMenu, Items.f_42413_, 1);
        shiftIn(genMenu, ModItems.COPPER_TANK.get(), 1);
        // Two tanked cycles of 10000 make 20000, all of it pushed into the furnace.
        Harness.tick(445);
        assertEquals(20000, energy(furnace));
        // Mining the generator stops any more energy arriving, so the energy arithmetic below is
        // exact.
        Harness.breakBlock(gen);

        // Sneaking with beef in hand loads one into campfire slot 0 and opens nothing.
        player.m_6915_();
        player.m_20260_(true);
        Harness.hold(Items.f_42579_, 2);
        Harness.use(furnace);
        player.m_20260_(false);
        // Sneak-use loads only one of the two held, and the open menu is still the player's own.
        assertEquals(1, player.m_21205_().m_41613_());
        assertSame(player.f_36095_, player.f_36096_);

        // Shift-clicked beef fills the other campfire slots one each, none lost.
        VoltSteamFurnaceMenu menu = (VoltSteamFurnaceMenu) open(furnace);
        // The three added here fill slots 37 to 39, one each, beside the one already in 36 from
        // the sneak-use.
        shiftIn(menu, Items.f_42579_, 3);
        shiftIn(menu, ModItems.CRUSHED_COPPER_ORE.get(), 1);
        for (int i = 36; i < 40; i++) assertStack(Items.f_42579_, 1, menu.m_38853_(i).m_7993_());
        assertEquals(ModItems.CRUSHED_COPPER_ORE.get(), menu.m_38853_(40).m_7993_().m_41720_());

        Harness.tick(99);
        assertEquals(Items.f_42579_, menu.m_38853_(36).m_7993_().m_41720_());
        // The instant bar takes 100 ticks and the main bar 200, which fixes the tick checks below.
        assertEquals(100, menu.getInstantCookingMaxProgress(0));
        assertEquals(200, menu.getMainCookingMaxProgress(0));
        assertTrue(state(furnace).m_61143_(VoltSteamFurnaceBlock.WORKING));
        Harness.tick(1);
        for (int i = 36; i < 40; i++) assertStack(Items.f_42580_, 1, menu.m_38853_(i).m_7993_());
        Harness.tick(99);
        assertTrue(menu.m_38853_(43).m_7993_().m_41619_());
        Harness.tick(1);
        assertStack(Items.f_151052_, 1, menu.m_38853_(43).m_7993_());
        assertTrue(menu.m_38853_(40).m_7993_().m_41619_());
        // 30 + 80 while both bars run (99 ticks), 80 on the tick the beef is done, 80 for 99 more.
        assertEquals(20000 - 99 * 110 - 80 - 99 * 80, energy(furnace));
    }

    @Test
    void industrialSteamApparatusRunsEachArmOnlyWithItsDependencies() {
        ServerPlayer player = Harness.player();
        BlockPos isa = Harness.freshPos();
        BlockPos gen = isa.m_122029_();
        Harness.place(isa, ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get());
        BlockState upper = state(isa.m_7494_());
        // Placing the lower half also places the upper half directly above it.
        assertTrue(upper.m_60713_(ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get()));
        assertEquals(DoubleBlockHalf.UPPER, upper.m_61143_(IndustrialSteamApparatusBlock.HALF));
        Harness.place(gen, ModBlocks.STEAM_GENERATOR.get());
        SteamGeneratorMenu genMenu = (SteamGeneratorMenu) open(gen);
        shiftIn(genMenu, Items.f_42447_, 1);
        shiftIn(genMenu, Items.f_42413_, 1);
        shiftIn(genMenu, ModItems.COPPER_TANK.get(), 1);
        Harness.tick(445);
        assertEquals(20000, energy(isa));
        // The generator keeps nothing: all 20000 has moved into the apparatus.
        assertEquals(0, energy(gen));

        IndustrialSteamApparatusMenu menu = (IndustrialSteamApparatusMenu) open(isa);
        shiftIn(menu, ModItems.PRESS_ARM.get(), 1);
        assertEquals(ModItems.PRESS_ARM.get(), menu.m_38853_(36).m_7993_().m_41720_());
        put(menu, ModBlocks.TIN_RED_CONTAINER_ITEM.get(), 41);
        putOneEach(menu, Items.f_151052_, 37, 38);
        Harness.tick(20);
        // Progress stays 0 for 20 ticks because the press arm also needs slot 42 filled.
        assertEquals(0, menu.getContainerData().m_6413_(0));
        put(menu, ModItems.ISA_GEAR.get(), 42);
        Harness.tick(99);
        assertTrue(menu.m_38853_(39).m_7993_().m_41619_());
        Harness.tick(1);
        assertStack(ModItems.SMALL_COPPER_PLATE.get(), 2, menu.m_38853_(39).m_7993_());
        assertTrue(menu.m_38853_(37).m_7993_().m_41619_() && menu.m_38853_(38).m_7993_().m_41619_());
        // 100 ticks at 50 each: 20000 - 5000 = 15000.
        assertEquals(20000 - 100 * 50, energy(isa));
        // Clears the output so the next arm's result is not blocked by it.
        menu.m_150399_(39, 0, ClickType.QUICK_MOVE, player);
        assertEquals(2, player.m_150109_().m_18947_(ModItems.SMALL_COPPER_PLATE.get()));

        swapArm(menu, ModItems.DRILL_ARM.get());
        putOneEach(menu, Items.f_151051_, 37, 38);
        Harness.tick(20);
        // The drill arm idles until slot 43 is filled, as the press arm did for 42.
        assertEquals(0, menu.getContainerData().m_6413_(0));
        put(menu, ModItems.COPPER_WATCH.get(), 43);
        Harness.tick(100);
        assertStack(ModItems.CRUSHED_UNFILTERED_COPPER_ORE.get(), 3, menu.m_38853_(39).m_7993_());
        menu.m_150399_(39, 0, ClickType.QUICK_MOVE, player);

        swapArm(menu, ModItems.WIREMILL_ARM.get());
        putOneEach(menu, Items.f_151052_, 37, 38);
        Harness.tick(20);
        // The wiremill arm idles until slot 40 is filled.
        assertEquals(0, menu.getContainerData().m_6413_(0));
        put(menu, ModItems.ISA_PIPES.get(), 40);
        Harness.tick(100);
        assertStack(ModItems.FEW_COPPER_WIRES.get(), 4, menu.m_38853_(39).m_7993_());
    }

    @Test
    void runningGeneratorsFillTheApparatusAndKeepWhatItCannotTake() {
        BlockPos isa = Harness.freshPos();
        Harness.place(isa, ModBlocks.INDUSTRIAL_STEAM_APPARATUS.get());
        List<BlockPos> gens = List.of(isa.m_122012_(), isa.m_122019_(), isa.m_122024_(), isa.m_122029_());
        for (BlockPos gen : gens) {
            Harness.place(gen, ModBlocks.STEAM_GENERATOR.get());
            AbstractContainerMenu menu = open(gen);
            shiftIn(menu, Items.f_42447_, 1);
            shiftIn(menu, Items.f_42413_, 1);
            shiftIn(menu, ModItems.COPPER_TANK.get(), 1);
        }
        Harness.tick(250);
        // First cycle: 4 generators * 10000 = 40000.
        assertEquals(40000, energy(isa));
        // The third cycle makes 120000 in all; the apparatus holds 100000 and the rest stays put.
        Harness.tick(400);
        assertEquals(100000, energy(isa));
        // Summing over all four generators keeps the check independent of which of them kept the
        // surplus.
        assertEquals(20000, gens.stream().mapToInt(MachineTest::energy).sum());
    }

    private static AbstractContainerMenu open(BlockPos pos) {
        ServerPlayer player = Harness.game().player;
        // An empty hand makes the right-click open the menu rather than use a held item; the
        // returned menu is the player's own if nothing opened.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Harness.use(pos);
        return player.f_36096_;
    }

    /** Puts the stack in the player's first inventory row and shift-clicks it into the machine. */
    private static void shiftIn(AbstractContainerMenu menu, ItemLike item, int count) {
        ServerPlayer player = Harness.game().player;
        player.m_150109_().m_6836_(9, new ItemStack(item, count));
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        // An empty slot 9 means the whole stack moved; a partial move fails here.
        assertTrue(player.m_150109_().m_8020_(9).m_41619_(), "shift-click moved " + item);
    }

    /** Picks the item up from the player's inventory and clicks it down on a machine slot. */
    private static void put(AbstractContainerMenu menu, ItemLike item, int slot) {
        putOneEach(menu, item, slot);
    }

    /**
     * Puts slots.length items in inventory slot 9, picks the whole stack up with button 0, then
     * places one per slot with button 1; an empty cursor afterwards shows each slot took exactly
     * one.
     */
    private static void putOneEach(AbstractContainerMenu menu, ItemLike item, int... slots) {
        ServerPlayer player = Harness.game().player;
        player.m_150109_().m_6836_(9, new ItemStack(item, slots.length));
        menu.m_150399_(0, 0, ClickType.PICKUP, player);
        for (int slot : slots) menu.m_150399_(slot, 1, ClickType.PICKUP, player);
        assertTrue(menu.m_142621_().m_41619_());
    }

    private static void swapArm(AbstractContainerMenu menu, Item arm) {
        ServerPlayer player = Harness.game().player;
        // Shift-clicks the current arm out to the inventory, and the clear below discards it
        // before the new arm goes in.
        menu.m_150399_(36, 0, ClickType.QUICK_MOVE, player);
        player.m_150109_().m_6211_();
        shiftIn(menu, arm, 1);
        assertEquals(arm, menu.m_38853_(36).m_7993_().m_41720_());
    }

    private static BlockState state(BlockPos pos) {
        return Harness.overworld().m_8055_(pos);
    }

    /**
     * Yields -1 when the block entity has no energy capability, which no expected value in these
     * tests equals.
     */
    private static int energy(BlockPos pos) {
        return Harness.overworld().m_7702_(pos).getCapability(ForgeCapabilities.ENERGY)
                .map(IEnergyStorage::getEnergyStored).orElse(-1);
    }

    private static void assertStack(ItemLike item, int count, ItemStack stack) {
        assertEquals(item.m_5456_(), stack.m_41720_());
        assertEquals(count, stack.m_41613_());
    }
}
