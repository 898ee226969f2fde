package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bravaren.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.Test;

/** B5: hammers break the 2x2 area on the face the player looks at, one block when sneaking. */
class HandWorkHammerTest {

    @Test
    void hammersBreakTheTwoByTwoOfTheFaceHitUnlessSneaking() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel level = Harness.overworld();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                level.m_7731_(pos.m_7918_(dx, dy, 0), Blocks.f_50069_.m_49966_(), 3);
            }
        }

        // Brick hammer on the south face of a wall: the block, the one above, east, and above east.
        player.m_146922_(180);
        player.m_146926_(36.7f);
        Harness.hold(ModItems.BRICK_HAMMER.get(), 1);
        assertTrue(Harness.breakBlock(pos));
        for (BlockPos p : new BlockPos[]{pos, pos.m_7494_(), pos.m_122029_(), pos.m_122029_().m_7494_()}) {
            assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        }
        assertEquals(Blocks.f_50069_, level.m_8055_(pos.m_122024_()).m_60734_());

        // Iron hammer on the top face of the floor: the block, south, east and south-east.
        BlockPos floor = pos.m_7918_(-2, -1, 2);
        player.m_146922_(90);
        player.m_146926_(39f);
        Harness.hold(ModItems.IRON_HAMMER.get(), 1);
        assertTrue(Harness.breakBlock(floor));
        for (BlockPos p : new BlockPos[]{floor, floor.m_122019_(), floor.m_122029_(), floor.m_122029_().m_122019_()}) {
            assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        }
        assertEquals(Blocks.f_50069_, level.m_8055_(floor.m_122024_()).m_60734_());

        // Sneaking, only the block mined breaks, though the player looks at a side face of it.
        player.m_146922_(146.3f);
        player.m_146926_(31.85f);
        player.m_20260_(true);
        assertTrue(Harness.breakBlock(pos.m_122024_()));
        assertTrue(level.m_8055_(pos.m_122024_()).m_60795_());
        assertEquals(Blocks.f_50069_, level.m_8055_(pos.m_122024_().m_7494_()).m_60734_());
        player.m_20260_(false);
    }

    private BlockPos claimed;

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (event.getPos().equals(claimed)) event.setCanceled(true);
    }

    @Test
    void aNeighbourWhoseBreakIsRefusedStays() {
        ServerPlayer player = Harness.player();
        BlockPos pos = Harness.freshPos();
        ServerLevel level = Harness.overworld();
        MinecraftForge.EVENT_BUS.register(this);
        try {
            // As a claim refuses it, the block east of each one mined stays; the rest of each 2x2 breaks.
            player.m_146922_(90);
            player.m_146926_(39f);
            for (var hammer : new net.minecraft.world.item.Item[]{ModItems.BRICK_HAMMER.get(), ModItems.IRON_HAMMER.get()}) {
                BlockPos floor = pos.m_7918_(-2, -1, 2);
                claimed = floor.m_122029_();
                for (BlockPos p : new BlockPos[]{floor, floor.m_122019_(), claimed, claimed.m_122019_()}) {
                    level.m_7731_(p, Blocks.f_50069_.m_49966_(), 3);
                }
                Harness.hold(hammer, 1);
                assertTrue(Harness.breakBlock(floor));
                assertEquals(Blocks.f_50069_, level.m_8055_(claimed).m_60734_(), hammer.toString());
                assertTrue(level.m_8055_(floor.m_122019_()).m_60795_());
                assertTrue(level.m_8055_(claimed.m_122019_()).m_60795_());
            }
        } finally {
            MinecraftForge.EVENT_BUS.unregister(this);
        }
    }
}
