package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.block.BlockEntity.SteamGeneratorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class SteamGeneratorModel extends GeoModel<SteamGeneratorBlockEntity> {
    @Override
    public ResourceLocation getModelResource(SteamGeneratorBlockEntity animatable) {
        // Paths resolve under the bravaren namespace, and each must match a file in the mod's
        // assets exactly, including folder and extension.
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/blocks/steam_generator.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SteamGeneratorBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/steam_generator.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SteamGeneratorBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/steam_generator.animation.json");
    }

}
