package net.bravaren.client;

import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib item renderer for DualGearHavocMk1Item; its model supplies the asset paths and the
 * enlarged hand bones.
 */
public class DualGearHavocMk1Renderer extends GeoItemRenderer<DualGearHavocMk1Item> {
    
    public DualGearHavocMk1Renderer() {
        super(new DualGearHavocMk1Model());
    }
    

}
