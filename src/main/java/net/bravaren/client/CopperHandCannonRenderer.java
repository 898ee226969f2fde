/*
 * GeckoLib item renderer for CopperHandCannonItem; each instance owns its own new
 * CopperHandCannonModel.
 */
package net.bravaren.client;

import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CopperHandCannonRenderer extends GeoItemRenderer<CopperHandCannonItem> {

    public CopperHandCannonRenderer() {
        super(new CopperHandCannonModel());
    }
}
