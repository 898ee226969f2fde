package net.bravaren.item.custom;

import net.minecraft.world.item.Item;

/**
 * Hand tool for the makeshift table. Its durability comes from the properties; the table takes one
 * point per counted strike.
 */
public class ScrewdriverItem extends Item {

    public ScrewdriverItem(Properties pProperties) {
        super(pProperties);
    }
}
