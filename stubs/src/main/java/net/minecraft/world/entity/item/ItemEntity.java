// Stand-in for Minecraft 1.20.1: not the real library; keeps a dropped stack, its pickup delay and age; players touching it pick it up.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Its tick does the pickup for nearby players, which vanilla leaves to the player's own tick, and
 * it never merges stacks.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Saves and loads nothing, unlike vanilla, which keeps the stack, age and pickup delay.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack stack) { this.item = stack; }
    public void m_32060_() { this.pickupDelay = 10; }
    public void m_32010_(int delay) { this.pickupDelay = delay; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        age++;
        if (!m_9236_().f_46443_) {
            if (age >= 6000) {
                m_146870_();
                return;
            }
            if (pickupDelay == 0) {
                for (Player p : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(1.0, 0.5, 1.0), pl -> !pl.m_5833_() && pl.m_6084_())) {
                    m_6123_(p);
                    if (m_213877_()) break;
                }
            }
        }
    }

    /** playerTouch: moves the stack into the player's inventory. */
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay != 0) return;
        int before = item.m_41613_();
        player.m_150109_().m_36054_(item);
        if (item.m_41619_() || item.m_41613_() <= 0) {
            m_146870_();
        } else if (item.m_41613_() != before) {
            m_32045_(item);
        }
    }

    /**
     * Damage never destroys it here, unlike vanilla.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
