/*
 * Supplies GeckoLib item rendering for BarcherFlamethrowerItem. The renderer is built around one
 * nested GeoModel, and that model answers every model, texture and animation lookup with fixed
 * bravaren paths, whichever item instance is passed.
 */
package net.bravaren.client;

import net.minecraft.resources.ResourceLocation;
import net.bravaren.item.custom.copper_era.guns.BarcherFlamethrowerItem;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BarcherFlamethrowerItemRenderer extends GeoItemRenderer<BarcherFlamethrowerItem> {

    public BarcherFlamethrowerItemRenderer() {
        super(new BarcherFlamethrowerItemModel());
    }

    /**
     * The geometry and animation files share the barcher base name, while the texture uses
     * barcher_flamethrower. Renaming any asset means editing the matching path here.
     */
    public static class BarcherFlamethrowerItemModel extends GeoModel<BarcherFlamethrowerItem> {
        
        @Override
        public ResourceLocation getModelResource(BarcherFlamethrowerItem animatable) {
            return new ResourceLocation("bravaren", "geo/barcher.geo.json");
        }

        @Override
        public ResourceLocation getTextureResource(BarcherFlamethrowerItem animatable) {
            return new ResourceLocation("bravaren", "textures/item/barcher_flamethrower.png");
        }

        @Override
        public ResourceLocation getAnimationResource(BarcherFlamethrowerItem animatable) {
            return new ResourceLocation("bravaren", "animations/barcher.animation.json");
        }
    }
}
