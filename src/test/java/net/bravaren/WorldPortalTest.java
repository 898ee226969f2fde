/*
 * Tests the rad portal: lighting an anti-obsidian frame with flint and steel, and travel between
 * the overworld and rad_world through the lit portal. frame builds the outline and assertPortal
 * checks the six inner cells, including the portal axis and LIGHT_LEVEL 11. The travel tests rely
 * on coordinates divided by 32 going into rad_world and multiplied by 32 coming out, a 10-tick
 * cooldown that standing in a portal refreshes, and music on the client starting on arrival in
 * rad_world and stopping on return.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.RadPortalBlock;
import net.bravaren.client.ClientMusicManager;
import net.bravaren.dimension.ModDimensions;
import net.bravaren.network.ModMessages;
import net.bravaren.network.packet.ManageMusicS2CPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WorldPortalTest {

    /** A 4 wide, 5 tall frame from corner along dir, its top row of obsidian, minus the cell gap (null for none). */
    private static void frame(ServerLevel level, BlockPos corner, Direction dir, BlockPos gap) {
        for (int w = 0; w < 4; w++) {
            for (int y = 0; y < 5; y++) {
                // Skips interior cells, leaving the 14 outline cells of a 4-by-5 frame.
                if (w != 0 && w != 3 && y != 0 && y != 4) continue;
                BlockPos p = corner.m_5484_(dir, w).m_6630_(y);
                Block block = y == 4 ? Blocks.f_50080_ : ModBlocks.ANTI_OBSIDIAN.get();
                // The gap is compared with equals on each cell, so a null gap never matches and
                // the frame is complete.
                if (!p.equals(gap)) level.m_7731_(p, block.m_49966_(), 3);
            }
        }
    }

    private static void assertPortal(ServerLevel level, BlockPos corner, Direction dir, Direction.Axis axis) {
        // The inner cells are w 1..2 and y 1..3: six portal blocks.
        for (int w = 1; w <= 2; w++) {
            for (int y = 1; y <= 3; y++) {
                BlockState s = level.m_8055_(corner.m_5484_(dir, w).m_6630_(y));
                assertTrue(s.m_60713_(ModBlocks.RAD_PORTAL.get()), s.toString());
                assertEquals(axis, s.m_61143_(BlockStateProperties.f_61365_));
                assertEquals(11, s.m_61143_(RadPortalBlock.LIGHT_LEVEL));
            }
        }
    }

    private static boolean musicPlaying() {
        // True while any sound the client is playing is a RadWorldMusicSound.
        return Harness.client().m_91106_().getPlaying().stream().anyMatch(s -> s instanceof ClientMusicManager.RadWorldMusicSound);
    }

    @Test
    void flintAndSteelLightsACompleteFrame() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel level = Harness.overworld();
        ItemStack flint = Harness.hold(Items.f_42409_, 1);

        // Frame running along z, lit by the click event ModEvents handles: the portal takes axis X.
        BlockPos a = pos.m_7918_(-3, 0, -3);
        // A frame running along z lights with portal axis X; the frame along x below gets axis Z.
        frame(level, a, Direction.SOUTH, null);
        assertEquals(InteractionResult.SUCCESS, Harness.use(a));
        assertPortal(level, a, Direction.SOUTH, Direction.Axis.X);
        assertTrue(level.m_8055_(a.m_6630_(4)).m_60713_(Blocks.f_50080_));
        // Each click moves the flint's counter up by one, including the click on the incomplete
        // frame.
        assertEquals(1, flint.m_41773_());

        // Frame running along x with a gap in its far column, through the block's own use: charged, not lit.
        BlockPos b = pos.m_7918_(-1, 0, -3);
        // The gap sits in the far column, w 3, two blocks up.
        BlockPos gap = b.m_7918_(3, 2, 0);
        frame(level, b, Direction.EAST, gap);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(b), Direction.UP, b, false);
        // Clicks the frame block itself with a hit on its top face instead of using the harness
        // helper.
        assertEquals(InteractionResult.SUCCESS, level.m_8055_(b).m_60664_(level, player, InteractionHand.MAIN_HAND, hit));
        assertTrue(level.m_8055_(b.m_7918_(1, 1, 0)).m_60795_());
        // The click still reports SUCCESS and uses the flint, though the frame is incomplete.
        assertEquals(2, flint.m_41773_());

        level.m_7731_(gap, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        // With the gap filled, the same click on the same block lights the frame.
        assertEquals(InteractionResult.SUCCESS, level.m_8055_(b).m_60664_(level, player, InteractionHand.MAIN_HAND, hit));
        assertPortal(level, b, Direction.EAST, Direction.Axis.Z);
        assertEquals(3, flint.m_41773_());
    }

    @Test
    void portalTakesThePlayerToRadWorldAndBack() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel overworld = Harness.overworld();
        ServerLevel rad = Harness.level(ModDimensions.RAD_WORLD);
        BlockPos c = pos.m_7918_(-1, 0, -3);
        frame(overworld, c, Direction.EAST, null);
        Harness.hold(Items.f_42409_, 1);
        Harness.use(c);

        // Into the overworld portal: rad_world at x/32, z/32 on a new platform, music on.
        player.m_8098_(0);
        // Stands at w 1, y 1 of the frame, one of the portal cells.
        player.m_6021_(c.m_123341_() + 1.5, c.m_123342_() + 1, c.m_123343_() + 0.5);
        Harness.tick(1);
        assertSame(rad, player.m_9236_());
        // Divides by 32 and truncates toward zero, e.g. x 101.5 gives 3 and x -40.5 gives -1.
        BlockPos p = new BlockPos((int) ((c.m_123341_() + 1.5) / 32), c.m_123342_() + 1, (int) ((c.m_123343_() + 0.5) / 32));
        // Arrives 1.5 east and 0.5 south of that block, at its y.
        assertEquals(new Vec3(p.m_123341_() + 1.5, p.m_123342_(), p.m_123343_() + 0.5), player.m_20182_());
        assertTrue(rad.m_8055_(p.m_7918_(-4, -1, 3)).m_60713_(Blocks.f_50222_));
        // The new platform's portal has its corner at -2, 0, -2 from the arrival block and runs
        // east.
        assertPortal(rad, p.m_7918_(-2, 0, -2), Direction.EAST, Direction.Axis.Z);
        assertTrue(musicPlaying());

        // Still cooling down: the platform's portal only refreshes the cooldown.
        BlockPos inPortal = p.m_7918_(-1, 1, -2);
        player.m_6021_(inPortal.m_123341_() + 0.5, inPortal.m_123342_(), inPortal.m_123343_() + 0.5);
        Harness.tick(1);
        assertSame(rad, player.m_9236_());
        // The cooldown reads 10 after a tick in the portal, so standing there reset it instead of
        // sending the player back.
        assertEquals(10, player.m_8088_());

        // Off the portal until the cooldown runs out, then back in: the overworld at x*32, z*32,
        // where a new portal is built on the stone ground below; music off.
        player.m_6021_(p.m_123341_() + 1.5, p.m_123342_(), p.m_123343_() + 0.5);
        // Ten ticks off the portal let the 10-tick cooldown run out.
        Harness.tick(10);
        // Multiplies by 32 after centring, e.g. x -1.5 gives -48.
        BlockPos t = new BlockPos((int) ((inPortal.m_123341_() + 0.5) * 32), inPortal.m_123342_(), (int) ((inPortal.m_123343_() + 0.5) * 32));
        BlockPos ring = t.m_6625_(2);
        // Lays a row from -2 to 4 along x one below the ring's base, wide enough for the 4-wide
        // frame.
        for (int dx = -2; dx <= 4; dx++) overworld.m_7731_(ring.m_7918_(dx, -1, 0), Blocks.f_50069_.m_49966_(), 3);
        player.m_6021_(inPortal.m_123341_() + 0.5, inPortal.m_123342_(), inPortal.m_123343_() + 0.5);
        Harness.tick(1);
        assertSame(overworld, player.m_9236_());
        assertTrue(overworld.m_8055_(ring).m_60713_(ModBlocks.ANTI_OBSIDIAN.get()));
        assertPortal(overworld, ring, Direction.EAST, Direction.Axis.Z);
        // The player arrives half a block west of the new frame's corner, centred on z.
        assertEquals(new Vec3(ring.m_123341_() - 0.5, ring.m_123342_(), ring.m_123343_() + 0.5), player.m_20182_());
        assertFalse(musicPlaying());
    }

    @Test
    void fromRadWorldToAnOverworldPortalOrElseToSpawn() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel overworld = Harness.overworld();
        ServerLevel rad = Harness.level(ModDimensions.RAD_WORLD);
        BlockPos f = pos.m_7918_(-1, 0, -3);
        frame(overworld, f, Direction.EAST, null);
        Harness.hold(Items.f_42409_, 1);
        Harness.use(f);

        // A portal whose corner is at x*32, z*32 is found: the player lands beside it.
        BlockState portal = ModBlocks.RAD_PORTAL.get().m_49966_();
        // The corner divided by 32 as doubles; the rad portal block goes at that spot and the
        // player is placed on it.
        double x = f.m_123341_() / 32.0, z = f.m_123343_() / 32.0;
        rad.m_7731_(BlockPos.m_274561_(x, f.m_123342_(), z), portal, 3);
        player.m_8999_(rad, x, f.m_123342_(), z, 0, 0);
        player.m_8098_(0);
        // Turns music on first, so the later check shows the trip to the overworld stops it.
        ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
        Harness.tick(1);
        assertSame(overworld, player.m_9236_());
        // The existing frame is found and the player lands at the same -0.5, +0.5 offset from its
        // corner as beside a newly built one.
        assertEquals(new Vec3(f.m_123341_() - 0.5, f.m_123342_(), f.m_123343_() + 0.5), player.m_20182_());
        assertFalse(musicPlaying());

        // No portal and no place to build one there: the overworld's spawn.
        BlockPos far = new BlockPos(-7, 70, -7);
        rad.m_7731_(far, portal, 3);
        player.m_8999_(rad, far.m_123341_() + 0.5, far.m_123342_(), far.m_123343_() + 0.5, 0, 0);
        player.m_8098_(0);
        ModMessages.sendToPlayer(new ManageMusicS2CPacket(true), player);
        Harness.tick(1);
        assertSame(overworld, player.m_9236_());
        BlockPos spawn = overworld.m_220360_();
        // Falls back to the overworld spawn, centred by +0.5 on x and z.
        assertEquals(new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5), player.m_20182_());
        assertFalse(musicPlaying());
    }
}
