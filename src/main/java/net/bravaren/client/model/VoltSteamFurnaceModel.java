/*
 * Returns fixed GeckoLib resource locations for the furnace block entity. All three paths are in
 * the bravaren namespace and do not depend on which entity asks.
 */
package net.bravaren.client.model;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.block.BlockEntity.VoltSteamFurnaceBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class VoltSteamFurnaceModel extends GeoModel<VoltSteamFurnaceBlockEntity> {

    @Override
    public ResourceLocation getModelResource(VoltSteamFurnaceBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "geo/blocks/voltsteam_furnace.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(VoltSteamFurnaceBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/voltsteam_furnace.png");
    }

    /**
     * The block item's model loads this same animation file, so changes to it affect both the
     * placed block and the item.
     */
    @Override
    public ResourceLocation getAnimationResource(VoltSteamFurnaceBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("bravaren", "animations/blocks/voltsteam_furnace.animation.json");
    }

}
