/*
 * Keeps a gun's per-stack state (shooting, reloading, aiming, aim-shoot completion, heavy cannon
 * mode, loaded ammo and magazine size) as keys in the item stack's NBT compound, so the state
 * travels with the stack instead of living in fields. Each getter and setter pair reads or writes
 * one key. consumeAmmo builds on getAmmo and setAmmo, and getMaxAmmo falls back to a default when
 * its key was never written.
 */
package net.bravaren.util;

import net.minecraft.world.item.ItemStack;

public class GunProperties {
    // NBT tag names
    private static final String TAG_SHOOTING = "is_shooting";
    private static final String TAG_RELOADING = "is_reloading";
    /**
     * Public, unlike the other keys, so code outside this class can name the ammo key directly.
     */
    public static final String TAG_AMMO_COUNT = "ammo_count";
    private static final String TAG_AIMING = "is_aiming";
    private static final String TAG_AIM_SHOOT_FINISHED = "aim_shoot_finished";
    private static final String TAG_MAX_AMMO = "max_ammo";
    private static final String TAG_HEAVY_MODE = "heavy_cannon_mode";

    // Shooting methods
    public static boolean isShooting(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_SHOOTING);
    }

    public static void setShooting(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_SHOOTING, value);
    }

    // Reloading methods
    public static boolean isReloading(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_RELOADING);
    }

    public static void setReloading(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_RELOADING, value);
    }

    // Aiming methods
    public static boolean isAiming(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_AIMING);
    }

    public static void setAiming(ItemStack stack, boolean isAiming) {
        stack.m_41784_().m_128379_(TAG_AIMING, isAiming);
    }

    // Aim & Shoot combo state
    public static boolean isAimShootFinished(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_AIM_SHOOT_FINISHED);
    }

    public static void setAimShootFinished(ItemStack stack, boolean finished) {
        stack.m_41784_().m_128379_(TAG_AIM_SHOOT_FINISHED, finished);
    }

    // Ammo methods
    public static int getAmmo(ItemStack stack) {
        return stack.m_41784_().m_128451_(TAG_AMMO_COUNT);
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        stack.m_41784_().m_128405_(TAG_AMMO_COUNT, ammo);
    }

    // Heavy cannon mode methods
    public static boolean isHeavyCannonMode(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_HEAVY_MODE);
    }

    public static void setHeavyCannonMode(ItemStack stack, boolean isHeavyMode) {
        stack.m_41784_().m_128379_(TAG_HEAVY_MODE, isHeavyMode);
    }

    // Max ammo methods
    public static int getMaxAmmo(ItemStack stack) {
        // Checked first because a missing int key would read as 0; with the check, a stack that
        // never had setMaxAmmo called reports 8 instead.
        if (stack.m_41784_().m_128441_(TAG_MAX_AMMO)) {
            return stack.m_41784_().m_128451_(TAG_MAX_AMMO);
        }
        return 8; // Default when no max ammo is stored
    }

    public static void setMaxAmmo(ItemStack stack, int maxAmmo) {
        stack.m_41784_().m_128405_(TAG_MAX_AMMO, maxAmmo);
    }

    // Utility: Decrease ammo by amount
    public static void consumeAmmo(ItemStack stack, int amount) {
        int currentAmmo = getAmmo(stack);
        // Clamped at zero: with 2 rounds loaded and amount 3, the stored count becomes 0, not -1.
        // The result is not capped by getMaxAmmo.
        setAmmo(stack, Math.max(0, currentAmmo - amount));
    }
}
