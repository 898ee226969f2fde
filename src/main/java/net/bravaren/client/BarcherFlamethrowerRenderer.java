/*
 * Renders BarcherFlamethrowerEntity by overriding only the texture lookup, so every entity of this
 * type resolves to the same invisible texture in the bravaren namespace.
 */
package net.bravaren.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.bravaren.entity.BarcherFlamethrowerEntity;

public class BarcherFlamethrowerRenderer extends EntityRenderer<BarcherFlamethrowerEntity> {
    public BarcherFlamethrowerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(BarcherFlamethrowerEntity entity) {
        return new ResourceLocation("bravaren", "textures/entity/invisible.png");
    }
    
}
