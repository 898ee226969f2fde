// Stand-in for Minecraft 1.20.1: not the real library; keeps an explosion's centre, radius, source and the blocks it broke.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = interaction;
    }

    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public List<BlockPos> m_46081_() { return toBlow; }

    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }
}
