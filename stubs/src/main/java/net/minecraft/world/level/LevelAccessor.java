// Stand-in for Minecraft 1.20.1: not the real library; keeps block removal through the world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelAccessor extends LevelReader {
    boolean m_7740_(BlockPos pos, boolean drop, Entity entity, int recursionLeft);

    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_7740_(pos, drop, null, 512);
    }
}
