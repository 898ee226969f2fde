/*
 * Points GeckoLib at fixed geometry, texture and animation files for the material refiner block
 * entity, and returns the same locations for every instance.
 */
package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.block.BlockEntity.MaterialRefinerBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class MaterialRefinerModel extends GeoModel<MaterialRefinerBlockEntity> {

    @Override
    public ResourceLocation getModelResource(MaterialRefinerBlockEntity animatable) {
        // This geometry path sits directly under geo/, not under a blocks/ subfolder, so it must
        // match that asset layout.
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/material_refiner.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MaterialRefinerBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/material_refiner.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MaterialRefinerBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/mat_ref_shake.json");
    }
}
