package net.bravaren.client.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Special effects for the Eurora dimension
 * Controls fog color, fog areas and clouds
 */
@OnlyIn(Dist.CLIENT)
public class EuroraDimensionEffects extends DimensionSpecialEffects {
    
    public EuroraDimensionEffects() {
        super(0.5F, true, DimensionSpecialEffects.SkyType.NONE, false, false);
    }

    /**
     * Adjust fog color based on brightness
     */
    @Override
    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        // Scales each channel from a floor at brightness 0 (0.06, 0.06, 0.09) up to 1.0 at
        // brightness 1. For example, brightness 0.5 gives 0.53, 0.53, 0.545, so blue stays
        // slightly stronger.
        return fogColor.m_82542_(brightness * 0.94f + 0.06f, brightness * 0.94f + 0.06f, brightness * 0.91f + 0.09f);
    }

    /**
     * Fog is shown everywhere south of z = 2000
     */
    @Override
    public boolean m_5781_(int x, int z) {
        int blockX = x;
        int blockZ = z;
        // Only z decides the result. Every z below 2000 returns true whatever x is, and z of 2000
        // or more returns false. Both box checks fall inside that range.
        if (blockX >= -125 && blockX <= 125 && blockZ >= -125 && blockZ <= 125) {
            return true;
        }
        if (blockX >= -500 && blockX <= 500 && blockZ >= -500 && blockZ <= 500) {
            return true;
        }
        if (blockZ < 2000) {
            return true;
        }
        return false;
    }

    @Override
    public float m_108871_() {
        return 0.0F;
    }
}
