/*
 * Gives GeckoLib the geometry, texture and animation locations for the furnace's block item, so
 * the item renders with the model the placed block uses. The argument is ignored and the paths are
 * constant.
 */
package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.VoltSteamFurnaceBlockItem;

import software.bernie.geckolib.model.GeoModel;

public class VoltSteamFurnaceItemModel extends GeoModel<VoltSteamFurnaceBlockItem> {

    /**
     * These three paths are identical to those in VoltSteamFurnaceModel, so a renamed asset has to
     * be changed in both classes.
     */
    @Override
    public ResourceLocation getModelResource(VoltSteamFurnaceBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/blocks/voltsteam_furnace.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(VoltSteamFurnaceBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/voltsteam_furnace.png");
    }

    @Override
    public ResourceLocation getAnimationResource(VoltSteamFurnaceBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/voltsteam_furnace.animation.json");
    }
}
