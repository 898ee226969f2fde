/*
 * Points every Rifle16RUpgradedItem to its own geometry and animation files in the "bravaren"
 * namespace, ignoring the animatable argument, while reusing the base rifle texture.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.Rifle16RUpgradedItem;

import software.bernie.geckolib.model.GeoModel;

public class Rifle16RUpgradedModel extends GeoModel<Rifle16RUpgradedItem> {

    @Override
    public ResourceLocation getModelResource(Rifle16RUpgradedItem animatable) {
        return new ResourceLocation("bravaren", "geo/rifle_16r_upgraded.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Rifle16RUpgradedItem animatable) {
        // The texture path is shared with the base rifle, so this texture has to fit the upgraded
        // geometry's UV layout.
        return new ResourceLocation("bravaren", "textures/item/rifle_16r.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Rifle16RUpgradedItem animatable) {
        return new ResourceLocation("bravaren", "animations/rifle_16r_upgraded.animation.json");
    }
}
