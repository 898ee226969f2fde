// Stand-in for Minecraft 1.20.1: not the real library; keeps world reads (heights, emptiness, registries).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);

    boolean m_5776_();

    RegistryAccess m_9598_();

}
