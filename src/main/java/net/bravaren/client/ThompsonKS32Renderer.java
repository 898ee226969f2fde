/*
 * Renders ThompsonKS32 items with GeckoLib, each renderer holding its own ThompsonKS32Model built
 * in the constructor.
 */
package net.bravaren.client;

import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ThompsonKS32Renderer extends GeoItemRenderer<ThompsonKS32Item> {
    public ThompsonKS32Renderer() {
        super(new ThompsonKS32Model());
    }
}
