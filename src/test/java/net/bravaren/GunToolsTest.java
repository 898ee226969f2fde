/*
 * Uses the wire cutter, industrial ruler, bravaren sword and hammers on blocks through the
 * harness's use and breakBlock calls, checking how much each tool wears and what a mined block
 * drops. Each test takes the harness player and a fresh position first, and the after-each reset
 * calls Harness.player() again. mine() places a block, gives a new tool, breaks the block and
 * lists the item entities near it. It also asserts 1 point of wear, and the tier test orders the
 * tiers by these drop lists.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;
import net.bravaren.item.custom.WireCutterItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G8: wire cutter, industrial ruler, bravaren sword and the mod's tool tiers, used on blocks as a player does. */
class GunToolsTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void reset() {
        Harness.player();
    }

    @Test
    void wireCutterWearsAsShearsAndCutsOnlyOnSuccess() {
        Harness.player();
        BlockPos pos = Harness.freshPos();
        Harness.overworld().m_46597_(pos, Blocks.f_50069_.m_49966_());
        ItemStack cutter = Harness.hold(ModItems.WIRE_CUTTER.get(), 1);
        // On stone the cutter's use returns PASS, and isCutting stays false because only a SUCCESS
        // starts a cut.
        assertEquals(InteractionResult.PASS, Harness.use(pos));
        assertFalse(((WireCutterItem) cutter.m_41720_()).isCutting(), "a PASS starts no cut");
        // Breaking the block still works and costs the cutter 1 damage, the wear shears take.
        assertTrue(Harness.breakBlock(pos));
        assertEquals(1, cutter.m_41773_());
    }

    @Test
    void rulerTellsWhatItIsFor() {
        ServerPlayer player = Harness.player();
        ItemStack ruler = Harness.hold(ModItems.INDUSTRIAL_RULER.get(), 1);
        // A server-side use with no block target returns SUCCESS and sends the two chat lines
        // below, in order.
        InteractionResult result = player.f_8941_.m_6261_(player, player.m_9236_(), ruler, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.SUCCESS, result);
        // The messages are compared as plain strings with their formatting codes included.
        assertEquals(List.of("§6Industrial Ruler - Precision measurement tool", "§7Use on Makeshift Table to reset crafting progress"),
                player.receivedMessages.stream().map(Component::getString).toList());
        // The ruler is not consumed; one item is still held.
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void swordWearsOnlyOnBlocksWithHardness() {
        Harness.player();
        BlockPos pos = Harness.freshPos();
        ItemStack sword = Harness.hold(ModItems.BRAVAREN_SWORD.get(), 1);
        Harness.overworld().m_46597_(pos, Blocks.f_50034_.m_49966_());
        assertTrue(Harness.breakBlock(pos));
        // Grass breaks at once and costs the sword nothing.
        assertEquals(0, sword.m_41773_(), "grass breaks instantly");
        Harness.overworld().m_46597_(pos, Blocks.f_50069_.m_49966_());
        assertTrue(Harness.breakBlock(pos));
        // Stone costs the sword 2 damage, where the diggers in mine() take 1.
        assertEquals(2, sword.m_41773_());
    }

    @Test
    void toolTiersDecideWhatAMinedBlockDrops() {
        Item antiObsidian = ModBlocks.ANTI_OBSIDIAN.get().m_5456_();
        // Each check pairs a tool with a block at the edge of its tier: a drop means the tool's
        // tier reaches the block, and an empty list means it does not, so bravaren ore on upgraded
        // brick drops nothing.
        assertEquals(List.of(antiObsidian, antiObsidian), mine(ModItems.IRON_HAMMER_UPGRADED.get(), ModBlocks.ANTI_OBSIDIAN.get()),
                "upgraded iron sorts above diamond");
        assertEquals(List.of(), mine(ModItems.BRICK_HAMMER_UPGRADED.get(), ModBlocks.BRAVAREN_ORE.get()),
                "bravaren sorts above upgraded brick");
        assertEquals(List.of(ModItems.RAW_BISMUTH.get()), mine(ModItems.BRICK_HAMMER_UPGRADED.get(), ModBlocks.BISMUTH_ORE.get()),
                "upgraded brick sorts above iron");
        assertEquals(List.of(ModItems.RAW_TIN.get()), mine(ModItems.BRICK_HAMMER.get(), ModBlocks.TIN_ORE.get()),
                "brick sorts above stone");
    }

    /** Breaks the block with a new tool in hand; what lands on the ground. */
    private static List<Item> mine(Item tool, Block block) {
        Harness.player();
        BlockPos pos = Harness.freshPos();
        Harness.overworld().m_46597_(pos, block.m_49966_());
        ItemStack stack = Harness.hold(tool, 1);
        assertTrue(Harness.breakBlock(pos));
        assertEquals(1, stack.m_41773_(), "a digger wears by one on a hard block");
        // The 2-block growth catches drops that scatter; each item entity adds one list entry,
        // whatever its stack count.
        return Harness.overworld().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2)).stream()
                .map(e -> e.m_32055_().m_41720_()).toList();
    }
}
