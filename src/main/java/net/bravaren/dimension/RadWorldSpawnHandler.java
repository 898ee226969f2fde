/*
 * Finds a spawn position in a server level and builds an arrival structure around it.
 * findSafeSpawnPosition clamps the requested height into the level's build range and scans upward
 * with isSafeSpawnPosition. When a column fails, it drifts sideways at random, and in the end it
 * falls back to the level's m_220360_() position. createSpawnPlatform runs its helpers in a fixed
 * order: floor, facing edge blocks, corner pillars, an ANTI_OBSIDIAN frame, then RAD_PORTAL blocks
 * inside it. Most placements fill only air, but the frame overwrites whatever is there.
 */
package net.bravaren.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.bravaren.block.ModBlocks;
import net.bravaren.block.custom.RadPortalBlock;

public class RadWorldSpawnHandler {
    public static BlockPos findSafeSpawnPosition(ServerLevel level, double x, double y, double z) {
        // The casts truncate toward zero, so x -0.7 becomes block 0, not -1.
        BlockPos targetPos = new BlockPos((int)x, (int)y, (int)z);
        int minHeight = level.m_151558_() - 1;
        int maxHeight = level.m_141937_();

        // Clamps y into the same range that isSafeSpawnPosition accepts. A y below m_141937_()
        // starts the scan at m_141937_(), and a y above the top starts it at m_151558_() - 1.
        int searchY = Math.max(maxHeight, Math.min(minHeight, (int)y));
        targetPos = new BlockPos(targetPos.m_123341_(), searchY, targetPos.m_123343_());

        // Scan upward, then shift randomly sideways if nothing safe was found
        for (int attempts = 0; attempts < 20; attempts++) {
            // Checks up to 50 heights per column. Heights above the top bound are rejected by
            // isSafeSpawnPosition, so a scan near the ceiling simply fails.
            for (int yOffset = 0; yOffset < 50; yOffset++) {
                BlockPos checkPos = targetPos.m_6630_(yOffset);
                if (isSafeSpawnPosition(level, checkPos)) {
                    return checkPos;
                }
            }
            // Each offset lies in -25 to 24 and adds to the previous target, so the search drifts.
            // Over 20 attempts it checks at most 1000 positions.
            int offsetX = (int)(Math.random() * 50) - 25;
            int offsetZ = (int)(Math.random() * 50) - 25;
            targetPos = targetPos.m_7918_(offsetX, 0, offsetZ);
        }

        // Reached only when all 20 columns fail.
        return level.m_220360_();
    }

    /**
     * A position passes when it is inside the build range, the block under it passes m_60815_() or
     * is Blocks.f_50016_, and it and the two blocks above it are air.
     */
    private static boolean isSafeSpawnPosition(ServerLevel level, BlockPos pos) {
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() > level.m_151558_() - 1) {
            return false;
        }

        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        if (!belowState.m_60815_() && !belowState.m_60713_(Blocks.f_50016_)) {
            return false;
        }

        BlockPos above1 = pos.m_7494_();
        BlockPos above2 = pos.m_6630_(2);
        if (!level.m_8055_(above1).m_60795_() || !level.m_8055_(above2).m_60795_()) {
            return false;
        }

        if (!level.m_8055_(pos).m_60795_()) {
            return false;
        }

        return true;
    }
    /**
     * With center (0,64,0), the floor covers x and z from -4 to 3 at y 63: 8 by 8, one block below
     * center and not exactly centered on it. Existing non-air blocks are kept.
     */
    public static void createSpawnPlatform(ServerLevel level, BlockPos center) {
        for (int x = -4; x <= 3; x++) {
            for (int z = -4; z <= 3; z++) {
                BlockPos platformPos = center.m_7918_(x, -1, z);
                if (level.m_8055_(platformPos).m_60795_()) {
                    level.m_7731_(platformPos, Blocks.f_50222_.m_49966_(), 3);
                }
            }
        }

        createPlatformEdges(level, center);
        createCornerPillars(level, center);
        createCenteredPortalFrame(level, center);
        createCenteredPortal(level, center);
    }

    /**
     * Lines the four sides just outside the floor, at x -5 and 4 and at z -5 and 4, with f_61374_
     * set toward the floor. The loops run -4 to 3, so the four outer corners are left for
     * createCornerPillars.
     */
    private static void createPlatformEdges(ServerLevel level, BlockPos center) {
        for (int z = -4; z <= 3; z++) {
            BlockPos leftPos = center.m_7918_(-5, -1, z);
            if (level.m_8055_(leftPos).m_60795_()) {
                level.m_7731_(leftPos, Blocks.f_50194_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                                Direction.EAST), 3);
            }
        }

        for (int z = -4; z <= 3; z++) {
            BlockPos rightPos = center.m_7918_(4, -1, z);
            if (level.m_8055_(rightPos).m_60795_()) {
                level.m_7731_(rightPos, Blocks.f_50194_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                                Direction.WEST), 3);
            }
        }

        for (int x = -4; x <= 3; x++) {
            BlockPos frontPos = center.m_7918_(x, -1, -5);
            if (level.m_8055_(frontPos).m_60795_()) {
                level.m_7731_(frontPos, Blocks.f_50194_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                                Direction.SOUTH), 3);
            }
        }

        for (int x = -4; x <= 3; x++) {
            BlockPos backPos = center.m_7918_(x, -1, 4);
            if (level.m_8055_(backPos).m_60795_()) {
                level.m_7731_(backPos, Blocks.f_50194_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                                Direction.NORTH), 3);
            }
        }
    }
    /**
     * Covers the four ring corners the edge loops skip. Each corner gets the floor block and
     * pillar blocks starting at the corner, but only where air remains.
     */
    private static void createCornerPillars(ServerLevel level, BlockPos center) {
        BlockPos[] corners = {
                center.m_7918_(-5, -1, -5),
                center.m_7918_(4, -1, -5),
                center.m_7918_(-5, -1, 4),
                center.m_7918_(4, -1, 4)
        };

        for (BlockPos corner : corners) {
            if (level.m_8055_(corner).m_60795_()) {
                level.m_7731_(corner, Blocks.f_50222_.m_49966_(), 3);
            }
            for (int y = 0; y < 2; y++) {
                BlockPos pillarPos = corner.m_6630_(y);
                if (level.m_8055_(pillarPos).m_60795_()) {
                    level.m_7731_(pillarPos, Blocks.f_50609_.m_49966_(), 3);
                }
            }
        }
    }

    private static void createCenteredPortalFrame(ServerLevel level, BlockPos center) {
        // With center (0,64,0), the frame lies in the plane z -2 and spans x -2 to 1 and y 64 to
        // 68. It forms a 4-wide, 5-tall outline that stands on the floor.
        BlockPos portalCenter = center.m_7918_(-2, 0, -2);
        for (int x = 0; x < 4; x++) {
            BlockPos pos = portalCenter.m_7918_(x, 0, 0);
            level.m_7731_(pos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        for (int x = 0; x < 4; x++) {
            BlockPos pos = portalCenter.m_7918_(x, 4, 0);
            level.m_7731_(pos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        // The side loops start at y 1 so they do not place the bottom corners twice. They run to y
        // 4, which overlaps the top row's ends.
        for (int y = 1; y < 5; y++) {
            BlockPos pos = portalCenter.m_7918_(0, y, 0);
            level.m_7731_(pos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }

        for (int y = 1; y < 5; y++) {
            BlockPos pos = portalCenter.m_7918_(3, y, 0);
            level.m_7731_(pos, ModBlocks.ANTI_OBSIDIAN.get().m_49966_(), 3);
        }
    }

    // Fills the 2x3 inside of the frame with portal blocks
    private static void createCenteredPortal(ServerLevel level, BlockPos center) {
        BlockPos portalCenter = center.m_7918_(-2, 0, -2);
        for (int y = 1; y < 4; y++) {
            for (int x = 1; x < 3; x++) {
                BlockPos pos = portalCenter.m_7918_(x, y, 0);
                // Fills only the 2 by 3 inside (x 1-2, y 1-3 from portalCenter), and only where it
                // is air. Each block gets axis Z and LIGHT_LEVEL 11.
                if (level.m_8055_(pos).m_60795_()) {
                    BlockState portalState = ModBlocks.RAD_PORTAL.get().m_49966_()
                            .m_61124_(BlockStateProperties.f_61365_,
                                    Direction.Axis.Z)
                            .m_61124_(RadPortalBlock.LIGHT_LEVEL, 11);
                    level.m_7731_(pos, portalState, 3);
                }
            }
        }
    }
}
