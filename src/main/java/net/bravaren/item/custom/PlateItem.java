/*
 * Plain item type with no behavior beyond Item's own.
 */
package net.bravaren.item.custom;

import net.minecraft.world.item.Item;

public class PlateItem extends Item {

    public PlateItem(Properties pProperties) {
        super(pProperties);
    }
}
