// Stand-in for Minecraft 1.20.1: not the real library; keeps a ray's ends, which block shape it tests and the entity casting it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final CollisionContext collisionContext;

    /**
     * The fluid argument is dropped, unlike Minecraft, whose ClipContext keeps it so a ray can hit
     * fluids.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.collisionContext = CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45693_() { return from; }

    public Vec3 m_45702_() { return to; }

    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? state.m_60742_(level, pos, collisionContext) : state.m_60651_(level, pos, collisionContext);
    }

    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid { NONE }
}
