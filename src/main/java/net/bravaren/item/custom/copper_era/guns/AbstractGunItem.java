/*
 * Base class for gun items. It stores a magazine size, fire rate and reload time that are fixed
 * when the item is built. Right-click hands the stack back without firing, and subclasses say how
 * to shoot and reload through two abstract methods that take the level, the player and the stack.
 */
package net.bravaren.item.custom.copper_era.guns;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractGunItem extends Item {
    public final int maxAmmo;
    protected final int fireRate;
    protected final int reloadTime;

    public AbstractGunItem(Properties props, int maxAmmo, int fireRate, int reloadTime) {
        super(props);
        this.maxAmmo = maxAmmo;
        this.fireRate = fireRate;
        this.reloadTime = reloadTime;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        return InteractionResultHolder.m_19090_(player.m_21120_(usedHand));
    }

    /**
     * Nothing in this class calls these two methods, so what starts a shot or a reload is left to
     * each subclass.
     */
    public abstract void shoot(Level level, Player player, ItemStack stack);
    public abstract void reload(Level level, Player player, ItemStack stack);
}
