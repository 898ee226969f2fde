/*
 * Renders Rifle16RItem with GeckoLib's item renderer, giving each renderer its own new
 * Rifle16RModel.
 */
package net.bravaren.client;

import net.bravaren.item.custom.copper_era.guns.Rifle16RItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Rifle16RRenderer extends GeoItemRenderer<Rifle16RItem> {
    public Rifle16RRenderer() {
        super(new Rifle16RModel());
    }
}
