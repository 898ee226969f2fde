// Stand-in for Minecraft 1.20.1: not the real library; keeps the cloud level.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft, only cloudLevel is kept; other arguments are dropped.
 */
public abstract class DimensionSpecialEffects {
    private final float cloudLevel;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType,
                                   boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel;
    }

    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);

    public abstract boolean m_5781_(int x, int z);

    public float m_108871_() {
        return cloudLevel;
    }

    public enum SkyType {
        NONE
    }
}
