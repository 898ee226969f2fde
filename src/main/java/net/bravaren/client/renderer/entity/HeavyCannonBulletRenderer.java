/*
 * Renders HeavyCannonBulletEntity by overriding only m_5478_, which returns the same
 * heavy_cannon_bullet texture for every entity. All other drawing behaviour comes from the
 * EntityRenderer base class.
 */
package net.bravaren.client.renderer.entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.bravaren.entity.HeavyCannonBulletEntity;

public class HeavyCannonBulletRenderer extends EntityRenderer<HeavyCannonBulletEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bravaren", "textures/item/heavy_cannon_bullet.png");

    public HeavyCannonBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(HeavyCannonBulletEntity entity) {
        return TEXTURE;
    }
}
