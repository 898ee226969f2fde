/*
 * Gives GeckoLib fixed asset locations for CopperHandCannonItem. They are built once as static
 * constants and returned for every item instance. A nested renderer wraps a new instance of this
 * model.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CopperHandCannonModel extends GeoModel<CopperHandCannonItem> {
    
    private static final ResourceLocation MODEL_RESOURCE = new ResourceLocation("bravaren", "geo/copper_hand_cannon.geo.json");
    private static final ResourceLocation TEXTURE_RESOURCE = new ResourceLocation("bravaren", "textures/item/copper_hand_cannon.png");
    private static final ResourceLocation ANIMATION_RESOURCE = new ResourceLocation("bravaren", "animations/copper_hand_cannon.animation.json");

    @Override
    public ResourceLocation getModelResource(CopperHandCannonItem animatable) {
        return MODEL_RESOURCE;
    }

    @Override
    public ResourceLocation getTextureResource(CopperHandCannonItem animatable) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public ResourceLocation getAnimationResource(CopperHandCannonItem animatable) {
        return ANIMATION_RESOURCE;
    }

    /**
     * A top-level CopperHandCannonRenderer with the same constructor also exists in this package,
     * so code must choose between the two by import or qualified name.
     */
    public static class CopperHandCannonRenderer extends GeoItemRenderer<CopperHandCannonItem> {
        public CopperHandCannonRenderer() {
            super(new CopperHandCannonModel());
        }
    }
}
