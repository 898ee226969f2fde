/*
 * Renders wire cutter items through GeckoLib, with a WireCutterModel made per renderer instance.
 */
package net.bravaren.client;

import net.bravaren.item.custom.WireCutterItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WireCutterRenderer extends GeoItemRenderer<WireCutterItem> {
    public WireCutterRenderer() {
        super(new WireCutterModel());
    }
}
