/*
 * Renders the table hammer item through GeckoLib, using its own TableHammerModel instance.
 */
package net.bravaren.client;

import net.bravaren.item.custom.TableHammerItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class TableHammerRenderer extends GeoItemRenderer<TableHammerItem> {
    public TableHammerRenderer() {
        super(new TableHammerModel());
    }
}
