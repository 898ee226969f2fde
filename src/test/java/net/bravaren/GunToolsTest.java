package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bravaren.block.ModBlocks;
import net.bravaren.item.ModItems;
import net.bravaren.item.ModToolTiers;
import net.bravaren.item.custom.WireCutterItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.TierSortingRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G8: wire cutter, industrial ruler, bravaren sword and the mod's tool tiers. */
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
        assertEquals(InteractionResult.PASS, Harness.use(pos));
        assertFalse(((WireCutterItem) cutter.m_41720_()).isCutting(), "a PASS starts no cut");
        assertTrue(Harness.breakBlock(pos));
        assertEquals(1, cutter.m_41773_());
        assertEquals(250, cutter.m_41776_());
        assertEquals(0xFF8C00, color(cutter));
    }

    @Test
    void rulerTellsWhatItIsFor() {
        ServerPlayer player = Harness.player();
        ItemStack ruler = Harness.hold(ModItems.INDUSTRIAL_RULER.get(), 1);
        InteractionResult result = player.f_8941_.m_6261_(player, player.m_9236_(), ruler, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.SUCCESS, result);
        assertEquals(List.of("§6Industrial Ruler - Precision measurement tool", "§7Use on Makeshift Table to reset crafting progress"),
                player.receivedMessages.stream().map(Component::getString).toList());
        assertEquals(1, player.m_21205_().m_41613_());
        assertFalse(ruler.m_41792_(), "not enchantable");
    }

    @Test
    void swordAndTiersFollowTheirRegistration() {
        ItemStack sword = new ItemStack(ModItems.BRAVAREN_SWORD.get());
        assertEquals(16, ((SwordItem) sword.m_41720_()).m_43299_(), "9 + tier bonus 7");
        assertEquals(1500, sword.m_41776_());
        assertTrue(sword.m_41720_().m_6832_(sword, new ItemStack(ModItems.Bravaren.get())), "repaired with bravaren");
        assertEquals(0xFF0000, color(sword));

        List<Tier> sorted = TierSortingRegistry.getSortedTiers();
        assertTrue(sorted.indexOf(ModToolTiers.BRAVAREN) > sorted.indexOf(Tiers.NETHERITE), "bravaren sorts after netherite");
        assertTrue(harvests(ModToolTiers.BRICK, ModBlocks.TIN_ORE.get()), "brick sorts after stone");
        assertFalse(harvests(ModToolTiers.BRICK, ModBlocks.BISMUTH_ORE.get()));
        assertTrue(harvests(ModToolTiers.UPGRADED_IRON, ModBlocks.BISMUTH_ORE.get()), "upgraded iron sorts after iron");
        assertFalse(harvests(ModToolTiers.UPGRADED_IRON, ModBlocks.ANTI_OBSIDIAN.get()));
    }

    private static boolean harvests(Tier tier, Block block) {
        return TierSortingRegistry.isCorrectTierForDrops(tier, block.m_49966_());
    }

    private static int color(ItemStack stack) {
        return stack.m_41791_().getStyleModifier().apply(Style.f_131099_).m_131135_().m_131265_() & 0xFFFFFF;
    }
}
