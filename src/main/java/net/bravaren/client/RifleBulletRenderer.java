package net.bravaren.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.bravaren.entity.RifleBulletEntity;

/**
 * Draws a RifleBulletEntity with the hand cannon bullet texture, as
 * ThompsonBulletRenderer does. This class adds no drawing of its own.
 */
public class RifleBulletRenderer extends EntityRenderer<RifleBulletEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bravaren", "textures/entity/hand_cannon_bullet.png");

    public RifleBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(RifleBulletEntity entity) {
        return TEXTURE;
    }
}
