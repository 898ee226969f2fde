/*
 * Fires each gun once with a client mouse click and follows its bullet on the server. It checks
 * the bullet's step in the first tick, its removal on impact and how much the target lost. The
 * target is a second server player set straight ahead along z, with both values at 100. It is held
 * in a static field so removeTarget can discard it along with any bullets left. hit() calls
 * removeTarget itself, so each gun starts with no target and no bullet.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import net.bravaren.item.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G3: each gun's bullet flies by its speed, hurts the entity it meets by its damage and is gone. */
class GunBulletTest {
    private static ServerPlayer target;

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void removeTarget() {
        if (target != null) target.m_146870_();
        GunFireTest.bullets(Entity.class).forEach(Entity::m_146870_);
        Harness.tick(1);
        Harness.player();
    }

    @Test
    void eachBulletHitsTheEntityInFrontForItsDamage() {
        // gun, blocks its bullet moves on the first tick, damage, target distance
        hit(ModItems.COPPER_HAND_CANNON.get(), 3.75, 10, 10);
        hit(ModItems.RIFLE_16R.get(), 15, 22, 25);
        hit(ModItems.RIFLE_16R_UPGRADED.get(), 30, 22, 40);
        hit(ModItems.DUAL_GEAR_HAVOC_MK1.get(), 18, 12, 25);
        hit(ModItems.THOMPSON_KS32.get(), 15, 5, 25);
    }

    private void hit(Item gun, double speed, float damage, double distance) {
        ServerPlayer player = GunFireTest.armed(gun, 1);
        placeTarget(player, distance);
        Harness.client().mouseButton(0, InputConstants.PRESS);
        Harness.client().mouseButton(0, InputConstants.RELEASE);
        // Because the previous hit cleaned up, the only live projectile after the click is this
        // gun's bullet.
        Projectile bullet = GunFireTest.bullets(Projectile.class).get(0);
        double z = bullet.m_20189_();
        Harness.tick(1);
        // The bullet moves along +z, toward the target, by exactly its speed in one tick.
        assertEquals(z + speed, bullet.m_20189_(), 1e-6, gun + " moves");
        // At most 30 more ticks; the slowest case, 10 blocks at 3.75 a tick, needs three.
        for (int i = 0; i < 30 && !bullet.m_213877_(); i++) Harness.tick(1);
        assertTrue(bullet.m_213877_(), gun + ": removed on the hit");
        // The target started at 100, so the cannon's 10 damage leaves 90.
        assertEquals(100 - damage, target.m_21223_(), 1e-4, gun.toString());
        assertSame(player, target.m_21188_(), "the shooter is credited");
        // The shooter's two values are still equal, so its own bullet never struck it.
        assertEquals(player.m_21233_(), player.m_21223_(), "never the shooter");
        removeTarget();
    }

    private static void placeTarget(ServerPlayer player, double distance) {
        ServerLevel level = Harness.overworld();
        target = new ServerPlayer(Harness.game().server, level, "target");
        // Same x and y as the shooter, and distance blocks further along z.
        target.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + distance);
        // Both values are set to 100, so a hit reads as 100 minus the damage.
        target.setMaxHealthStandIn(100);
        target.m_21153_(100);
        level.m_7967_(target);
    }
}
