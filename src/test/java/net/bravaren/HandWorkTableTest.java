package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.MakeshiftTableBlock;
import net.bravaren.item.ModItems;
import net.bravaren.screen.CraftingTableMenu;
import net.bravaren.util.HotItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

/** B2 and B3: the makeshift table's lower half (tool work) and upper half (3x3 crafting). */
class HandWorkTableTest {

    private static BlockPos placeTable(ServerPlayer player) {
        BlockPos pos = Harness.freshPos();
        player.m_146922_(0);
        player.m_146926_(0);
        Harness.place(pos, ModBlocks.MAKESHIFT_TABLE.get());
        return pos;
    }

    @Test
    void lowerHalfWorksItemsWithToolStrikes() {
        ServerPlayer player = Harness.player();
        BlockPos pos = placeTable(player);
        // Facing the player (north), the upper half sits clockwise of it, to the east.
        BlockState lower = Harness.overworld().m_8055_(pos);
        BlockState upper = Harness.overworld().m_8055_(pos.m_122029_());
        assertEquals(DoubleBlockHalf.LOWER, lower.m_61143_(MakeshiftTableBlock.HALF));
        assertEquals(Direction.NORTH, lower.m_61143_(MakeshiftTableBlock.FACING));
        assertEquals(DoubleBlockHalf.UPPER, upper.m_61143_(MakeshiftTableBlock.HALF));
        MakeshiftTableBlockEntity table = (MakeshiftTableBlockEntity) Harness.overworld().m_7702_(pos);

        // A hot item that is not hot is refused and stays in the hand.
        Harness.hold(ModItems.HOT_TIN_INGOT.get(), 1);
        Harness.use(pos);
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(table.getWorkItem().m_41619_());
        assertEquals(1, player.receivedMessages.size());

        ItemStack hotTin = Harness.hold(ModItems.HOT_TIN_INGOT.get(), 1);
        HotItemProperties.setHot(hotTin, true);
        assertEquals(InteractionResult.CONSUME, Harness.use(pos));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(4, table.getMaxClicks());
        // The HUD shows the state of the table the player looks at.
        player.m_146922_(180);
        player.m_146926_(20);
        Harness.tick(1);
        List<String> hud = Harness.client().renderFrame(0).drawnStrings();
        assertTrue(hud.contains("🔨 Progress: 0/4 🔧") && hud.contains("Ready to work")
                && hud.contains("🔥 Hot item - work quickly before it cools!"), hud.toString());

        ItemStack hammer = Harness.hold(ModItems.TABLE_HAMMER.get(), 1);
        // Strikes count only 5 or more ticks apart.
        Harness.tick(5);
        assertEquals(InteractionResult.SUCCESS, Harness.use(pos));
        Harness.use(pos);
        Harness.tick(4);
        Harness.use(pos);
        assertEquals(1, table.getClickCount());
        Harness.tick(1);
        assertEquals(InteractionResult.SUCCESS, Harness.use(pos));
        assertEquals(2, table.getClickCount());
        assertEquals(2, hammer.m_41773_());
        hud = Harness.client().renderFrame(0).drawnStrings();
        assertTrue(hud.contains("🔨 Progress: 2/4 🔧") && hud.contains("Working..."), hud.toString());

        // The industrial ruler resets the count and is used up, one a reset.
        Harness.hold(ModItems.INDUSTRIAL_RULER.get(), 2);
        assertEquals(InteractionResult.SUCCESS, Harness.use(pos));
        assertEquals(0, table.getClickCount());
        assertEquals(1, player.m_21205_().m_41613_());

        player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, hammer);
        strike(4);
        assertEquals(ModItems.SMALL_TIN_PLATE.get(), table.getWorkItem().m_41720_());
        assertEquals(6, hammer.m_41773_());
        hud = Harness.client().renderFrame(0).drawnStrings();
        assertTrue(hud.contains("No crafting recipe available"), hud.toString());

        // The wire cutter turns the small tin plate into a tin bolt, the empty hand takes it back.
        ItemStack cutter = Harness.hold(ModItems.WIRE_CUTTER.get(), 1);
        strike(4);
        assertEquals(4, cutter.m_41773_());
        assertEquals(ModItems.TIN_BOLT.get(), takeBack());

        Harness.hold(ModItems.SMALL_TIN_PLATE.get(), 1);
        Harness.use(pos);
        Harness.hold(ModItems.SCREWDRIVER.get(), 1);
        strike(4);
        assertEquals(ModItems.TIN_BARREL_FRAME.get(), takeBack());
        assertTrue(Harness.client().renderFrame(0).drawnStrings().stream().noneMatch(s -> s.contains("Progress")));

        // Heat runs out on the table: the cooled ingot drops and the table is empty.
        hotTin = Harness.hold(ModItems.HOT_TIN_INGOT.get(), 1);
        HotItemProperties.setHot(hotTin, true);
        Harness.use(pos);
        Harness.tick(1200);
        assertEquals(ModItems.HOT_TIN_INGOT.get(), table.getWorkItem().m_41720_());
        Harness.tick(1);
        assertTrue(table.getWorkItem().m_41619_());
        assertEquals(Map.of("bravaren:tin", 1), HandWorkFurnaceTest.drops(pos));
    }

    @Test
    void lowerHalfRunsMultiStageRecipesAndKeepsItsGrid() {
        ServerPlayer player = Harness.player();
        BlockPos pos = placeTable(player);
        MakeshiftTableBlockEntity table = (MakeshiftTableBlockEntity) Harness.overworld().m_7702_(pos);

        // A tin ingot runs its multi-stage recipe: three hammer strikes make a tin bolt.
        Harness.hold(ModItems.TIN.get(), 1);
        Harness.use(pos);
        Harness.hold(ModItems.TABLE_HAMMER.get(), 1);
        strike(3);
        assertEquals(ModItems.TIN_BOLT.get(), takeBack());

        // The wire cutter has no recipe for tin: the tin breaks and the cutter loses 2.
        Harness.hold(ModItems.TIN.get(), 1);
        Harness.use(pos);
        ItemStack cutter = Harness.hold(ModItems.WIRE_CUTTER.get(), 1);
        strike(1);
        assertTrue(table.getWorkItem().m_41619_());
        assertEquals(2, cutter.m_41773_());

        // From a side, as a hopper reaches it, the grid takes the ruler recipe's ingredients but
        // the computed result cannot be pulled out; placing a work item leaves the grid alone.
        IItemHandler side = table.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).map(h -> h).orElseThrow();
        for (int slot : new int[]{0, 1, 3, 4}) side.insertItem(slot, new ItemStack(Items.f_151052_), false);
        side.insertItem(5, new ItemStack(Items.f_42416_), false);
        assertEquals(ModItems.INDUSTRIAL_RULER.get(), side.getStackInSlot(9).m_41720_());
        assertTrue(side.extractItem(9, 1, false).m_41619_());
        Harness.hold(ModItems.TIN.get(), 1);
        Harness.use(pos);
        assertEquals(1, side.getStackInSlot(0).m_41613_());
    }

    @Test
    void upperHalfCraftsByTheDataRunRecipeAndBreaksWithoutTheResult() {
        ServerPlayer player = Harness.player();
        BlockPos pos = placeTable(player);
        Harness.hold(Items.f_41852_, 0);
        Harness.use(pos.m_122029_());
        AbstractContainerMenu menu = assertInstanceOf(CraftingTableMenu.class, player.f_36096_);

        // Shift-clicks move between the player's slots (0-35) and the table's (36-51).
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_151052_, 8));
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42416_, 2));
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(8, menu.m_38853_(36).m_7993_().m_41613_());
        menu.m_150399_(36, 0, ClickType.QUICK_MOVE, player);
        assertEquals(8, menu.m_38853_(35).m_7993_().m_41613_());

        // The data run's industrial ruler recipe ("CC ", "CCI"), two of each ingredient, by clicks.
        menu.m_150399_(35, 0, ClickType.PICKUP, player);
        for (int slot : new int[]{36, 37, 39, 40}) {
            menu.m_150399_(slot, 1, ClickType.PICKUP, player);
            menu.m_150399_(slot, 1, ClickType.PICKUP, player);
        }
        menu.m_150399_(28, 0, ClickType.PICKUP, player);
        menu.m_150399_(41, 0, ClickType.PICKUP, player);
        assertEquals(ModItems.INDUSTRIAL_RULER.get(), menu.m_38853_(45).m_7993_().m_41720_());
        // From a side, as a hopper reaches it, the result cannot be pulled out.
        assertTrue(Harness.overworld().m_7702_(pos.m_122029_()).getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN)
                .map(side -> side.extractItem(9, 1, false)).orElseThrow().m_41619_());

        // Taking the result uses one of each ingredient; what is left still makes one more.
        menu.m_150399_(45, 0, ClickType.PICKUP, player);
        assertEquals(ModItems.INDUSTRIAL_RULER.get(), menu.m_142621_().m_41720_());
        for (int slot : new int[]{36, 37, 39, 40, 41}) {
            assertEquals(1, menu.m_38853_(slot).m_7993_().m_41613_(), "slot " + slot);
        }
        assertEquals(ModItems.INDUSTRIAL_RULER.get(), menu.m_38853_(45).m_7993_().m_41720_());
        menu.m_150399_(0, 0, ClickType.PICKUP, player);
        // A shift-click on the result is refused.
        menu.m_150399_(45, 0, ClickType.QUICK_MOVE, player);
        assertEquals(1, menu.m_38853_(36).m_7993_().m_41613_());
        assertEquals(1, player.m_150109_().m_18947_(ModItems.INDUSTRIAL_RULER.get()));
        // A shift-click from the inventory passes over the result slot, though it shows the same
        // item, into the grid's free slot.
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(ModItems.INDUSTRIAL_RULER.get(), menu.m_38853_(38).m_7993_().m_41720_());

        // Breaking either half spills the grid, not the computed result.
        player.m_6915_();
        assertTrue(Harness.breakBlock(pos));
        assertEquals(Map.of("minecraft:copper_ingot", 4, "minecraft:iron_ingot", 1, "bravaren:industrial_ruler", 1,
                "bravaren:makeshift_table", 1), HandWorkFurnaceTest.drops(pos));
    }

    private static void strike(int times) {
        for (int i = 0; i < times; i++) {
            Harness.tick(5);
            assertEquals(InteractionResult.SUCCESS, Harness.use(Harness.game().player.m_20183_().m_122013_(2)));
        }
    }

    private static Item takeBack() {
        ServerPlayer player = Harness.game().player;
        Harness.hold(Items.f_41852_, 0);
        assertEquals(InteractionResult.SUCCESS, Harness.use(player.m_20183_().m_122013_(2)));
        return player.m_21205_().m_41720_();
    }
}
