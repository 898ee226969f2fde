/*
 * Renders Rifle16RUpgradedItem through GeckoLib's item renderer, with each renderer building its
 * own Rifle16RUpgradedModel.
 */
package net.bravaren.client;

import net.bravaren.item.custom.copper_era.guns.Rifle16RUpgradedItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Rifle16RUpgradedRenderer extends GeoItemRenderer<Rifle16RUpgradedItem> {
    public Rifle16RUpgradedRenderer() {
        super(new Rifle16RUpgradedModel());
    }
}
