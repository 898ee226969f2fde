/*
 * Tells GeckoLib where to find the table hammer's geometry, texture and animation files, all under
 * the bravaren namespace.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.TableHammerItem;

import software.bernie.geckolib.model.GeoModel;

public class TableHammerModel extends GeoModel<TableHammerItem> {
    /**
     * The three locations are built once and shared; each getter ignores its item argument, so
     * every table hammer stack uses the same files.
     */
    private static final ResourceLocation MODEL_RESOURCE = new ResourceLocation("bravaren", "geo/mt-tools/table_hammer.geo.json");
    private static final ResourceLocation TEXTURE_RESOURCE = new ResourceLocation("bravaren", "textures/item/industrial/table_hammer.png");
    private static final ResourceLocation ANIMATION_RESOURCE = new ResourceLocation("bravaren", "animations/mt_tools/table_hammer.animation.json");

    @Override
    public ResourceLocation getModelResource(TableHammerItem animatable) {
        return MODEL_RESOURCE;
    }

    @Override
    public ResourceLocation getTextureResource(TableHammerItem animatable) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public ResourceLocation getAnimationResource(TableHammerItem animatable) {
        return ANIMATION_RESOURCE;
    }
}
