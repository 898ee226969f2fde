package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.Rifle16RItem;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every Rifle16RItem gets the same three files, since the animatable argument is unused. Paths
 * resolve in the "bravaren" namespace and must match the asset files.
 */
public class Rifle16RModel extends GeoModel<Rifle16RItem> {

    @Override
    public ResourceLocation getModelResource(Rifle16RItem animatable) {
        return new ResourceLocation("bravaren", "geo/rifle_16r.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Rifle16RItem animatable) {
        return new ResourceLocation("bravaren", "textures/item/rifle_16r.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Rifle16RItem animatable) {
        return new ResourceLocation("bravaren", "animations/rifle_16r.animation.json");
    }
}
