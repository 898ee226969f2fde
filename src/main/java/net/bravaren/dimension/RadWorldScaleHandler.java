/*
 * Converts positions between two coordinate spaces by dividing or multiplying x and z by
 * SCALE_FACTOR while leaving y unchanged. It also limits loading to a square of chunks around the
 * origin. The BlockPos and chunk versions truncate through int casts, while the double versions
 * keep fractions.
 */
package net.bravaren.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class RadWorldScaleHandler {
    public static final double SCALE_FACTOR = 32.0;
    /**
     * The int cast truncates toward zero. Overworld x 100 gives 3 (from 3.125) and x -40 gives -1,
     * so scaling back yields 96 and -32. Every position inside the same 32-block span maps to one
     * rad-world block.
     */
    public static BlockPos scaleToRadWorld(BlockPos overworldPos) {
        return new BlockPos(
                (int)(overworldPos.m_123341_() / SCALE_FACTOR),
                overworldPos.m_123342_(),
                (int)(overworldPos.m_123343_() / SCALE_FACTOR)
        );
    }
    public static BlockPos scaleToOverworld(BlockPos radWorldPos) {
        return new BlockPos(
                (int)(radWorldPos.m_123341_() * SCALE_FACTOR),
                radWorldPos.m_123342_(),
                (int)(radWorldPos.m_123343_() * SCALE_FACTOR)
        );
    }
    public static double scaleXToRadWorld(double overworldX) {
        return overworldX / SCALE_FACTOR;
    }

    public static double scaleZToRadWorld(double overworldZ) {
        return overworldZ / SCALE_FACTOR;
    }

    public static double scaleXToOverworld(double radWorldX) {
        return radWorldX * SCALE_FACTOR;
    }

    public static double scaleZToOverworld(double radWorldZ) {
        return radWorldZ * SCALE_FACTOR;
    }

    public static int scaleChunkToRadWorld(int overworldChunk) {
        return (int)(overworldChunk / SCALE_FACTOR);
    }

    /**
     * Multiplying by 32 can exceed the int range for very large inputs. The cast then clamps the
     * result.
     */
    public static int scaleChunkToOverworld(int radWorldChunk) {
        return (int)(radWorldChunk * SCALE_FACTOR);
    }

    public static double getScaleFactor() {
        return SCALE_FACTOR;
    }

    // Only chunks within 8 chunks of the origin are loaded
    public static boolean shouldLoadChunkInRadWorld(int chunkX, int chunkZ, Level radLevel) {
        // Both bounds are inclusive, so chunks -8 to 8 load on each axis, a 17 by 17 square. The
        // result depends only on chunkX and chunkZ.
        return Math.abs(chunkX) <= 8 && Math.abs(chunkZ) <= 8;
    }
}
