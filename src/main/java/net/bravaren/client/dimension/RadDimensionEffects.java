/*
 * Supplies fixed client-side sky settings for the Rad dimension. It renders no sky, uses a
 * constant fog color and answers true to the per-position check at every x and z.
 */
package net.bravaren.client.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Special effects for the Rad dimension
 * Gray dust fog
 */
@OnlyIn(Dist.CLIENT)
public class RadDimensionEffects extends DimensionSpecialEffects {
    
    public RadDimensionEffects() {
        super(32.0F, true, DimensionSpecialEffects.SkyType.NONE, false, false);
    }

    /**
     * Both arguments are ignored, so the color stays 0.4 per channel even when brightness falls to
     * zero.
     */
    @Override
    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        // Gray dust fog
        return new Vec3(0.4, 0.4, 0.4);
    }

    @Override
    public boolean m_5781_(int x, int z) {
        // No coordinates are tested, so this holds at every position.
        return true;
    }

    @Override
    public float m_108871_() {
        return 0.0F;
    }
}
