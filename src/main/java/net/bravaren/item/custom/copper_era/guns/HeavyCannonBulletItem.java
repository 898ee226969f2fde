package net.bravaren.item.custom.copper_era.guns;

import net.minecraft.world.item.Item;

/**
 * Heavy round for the copper hand cannon. It sets its own properties, since ModItems registers it
 * through the no-argument constructor.
 */
public class HeavyCannonBulletItem extends Item {

    public HeavyCannonBulletItem() {
        super(new Item.Properties());
    }
}
