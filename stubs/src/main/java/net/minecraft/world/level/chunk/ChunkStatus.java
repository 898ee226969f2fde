// Stand-in for Minecraft 1.20.1: not the real library; the chunk generation stage the mod names (no generation runs).
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus f_62326_ = new ChunkStatus();

    private ChunkStatus() {
    }
}
