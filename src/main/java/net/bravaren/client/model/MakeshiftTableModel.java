package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class MakeshiftTableModel extends GeoModel<MakeshiftTableBlockEntity> {

    @Override
    public ResourceLocation getModelResource(MakeshiftTableBlockEntity animatable) {
        // Paths resolve under the bravaren namespace, and each must match a file in the mod's
        // assets exactly, including folder and extension.
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/blocks/makeshift_table.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MakeshiftTableBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/makeshift_table.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MakeshiftTableBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/makeshift_table.animation.json");
    }
}
