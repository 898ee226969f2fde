/*
 * Points GeckoLib at the geometry, texture and animation files used to draw the ThompsonKS32 gun
 * item.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;

import software.bernie.geckolib.model.GeoModel;

public class ThompsonKS32Model extends GeoModel<ThompsonKS32Item> {
    @Override
    public ResourceLocation getModelResource(ThompsonKS32Item animatable) {
        // Each getter builds a new ResourceLocation per call instead of caching one. These compare
        // equal by namespace and path, and the item argument is ignored, so all stacks share the
        // same files.
        return new ResourceLocation("bravaren", "geo/thompson_ks32.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ThompsonKS32Item animatable) {
        return new ResourceLocation("bravaren", "textures/item/dual_gear_havoc_mk1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ThompsonKS32Item animatable) {
        return new ResourceLocation("bravaren", "animations/thompson_ks32.animation.json");
    }
}
