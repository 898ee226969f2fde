/*
 * Supplies GeckoLib with the wire cutter's geometry, texture and animation locations under the
 * bravaren namespace.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.WireCutterItem;

import software.bernie.geckolib.model.GeoModel;

public class WireCutterModel extends GeoModel<WireCutterItem> {
    /**
     * The locations are created once and shared by all calls. Because the getters ignore the item
     * passed in, every wire cutter stack draws with these same three files.
     */
    private static final ResourceLocation MODEL_RESOURCE = new ResourceLocation("bravaren", "geo/mt-tools/wire_cutter.geo.json");
    private static final ResourceLocation TEXTURE_RESOURCE = new ResourceLocation("bravaren", "textures/item/industrial/wire_cutter.png");
    private static final ResourceLocation ANIMATION_RESOURCE = new ResourceLocation("bravaren", "animations/mt_tools/wire_cutter.animation.json");

    @Override
    public ResourceLocation getModelResource(WireCutterItem animatable) {
        return MODEL_RESOURCE;
    }

    @Override
    public ResourceLocation getTextureResource(WireCutterItem animatable) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public ResourceLocation getAnimationResource(WireCutterItem animatable) {
        return ANIMATION_RESOURCE;
    }
}
