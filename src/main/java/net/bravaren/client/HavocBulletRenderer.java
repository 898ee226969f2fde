package net.bravaren.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.bravaren.entity.HavocBulletEntity;

/**
 * Draws a HavocBulletEntity with the hand cannon bullet texture, as
 * ThompsonBulletRenderer does. This class adds no drawing of its own.
 */
public class HavocBulletRenderer extends EntityRenderer<HavocBulletEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bravaren", "textures/entity/hand_cannon_bullet.png");

    public HavocBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(HavocBulletEntity entity) {
        return TEXTURE;
    }
}
