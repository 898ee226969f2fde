/*
 * Tests the firing path end to end: a client left click with a gun makes the server spawn one
 * bullet, spend ammo, start the gun's cooldown and send the new count back to the client. armed()
 * and bullets() are also used by the other gun tests. armed() takes the player to a fresh spot
 * with a loaded gun in slot 0, and bullets() lists live projectiles in the overworld. A
 * lowest-priority listener that also receives cancelled events records whether each LeftClickBlock
 * ended cancelled.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import net.bravaren.entity.CopperCannonBulletEntity;
import net.bravaren.entity.HavocBulletEntity;
import net.bravaren.entity.RifleBulletEntity;
import net.bravaren.entity.ThompsonBulletEntity;
import net.bravaren.item.ModItems;
import net.bravaren.util.GunProperties;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G1: a left click on the client sends FireGunPacket; the server shoots and syncs the ammo back; a gun in hand keeps blocks and poses the arms. */
class GunFireTest {
    /**
     * One entry per LeftClickBlock event, true when the event was cancelled once all other
     * listeners had run.
     */
    private static final List<Boolean> leftClicksCanceled = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Harness.game();
        // LOWEST priority with receiveCanceled set to true, so the record reflects every other
        // listener's decision, cancelled events included.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, PlayerInteractEvent.LeftClickBlock.class,
                e -> leftClicksCanceled.add(e.isCanceled()));
    }

    @AfterEach
    void releaseAndClean() {
        Harness.client().mouseButton(0, InputConstants.RELEASE);
        bullets(Entity.class).forEach(Entity::m_146870_);
        Harness.tick(1);
    }

    @Test
    void leftClickFiresEachGunThroughTheServer() {
        // gun, bullet, ammo a shot takes, server cooldown, client auto-fire interval (0: none)
        fire(ModItems.COPPER_HAND_CANNON.get(), CopperCannonBulletEntity.class, 1, 10, 0);
        fire(ModItems.RIFLE_16R.get(), RifleBulletEntity.class, 1, 10, 0);
        // Its shoot() takes a round itself before FireGunPacket takes one more.
        fire(ModItems.RIFLE_16R_UPGRADED.get(), RifleBulletEntity.class, 2, 10, 0);
        // For these two guns the auto-fire interval equals the cooldown.
        fire(ModItems.THOMPSON_KS32.get(), ThompsonBulletEntity.class, 1, 4, 4);
        fire(ModItems.DUAL_GEAR_HAVOC_MK1.get(), HavocBulletEntity.class, 1, 2, 2);
    }

    private void fire(Item gun, Class<? extends Projectile> bulletType, int perShot, int cooldown, int autoRate) {
        // Six rounds cover both auto guns' two shots and the upgraded rifle's 2 per shot.
        ServerPlayer player = armed(gun, 6);
        Minecraft mc = Harness.client();

        mc.mouseButton(0, InputConstants.PRESS);
        // Counted right after the press, before any tick.
        List<? extends Projectile> shot = bullets(bulletType);
        assertEquals(1, shot.size(), gun + ": one bullet a click");
        assertSame(player, shot.get(0).m_19749_());
        assertEquals(6 - perShot, GunProperties.getAmmo(player.m_21205_()), gun.toString());
        // The client's held stack must match the server's count, which only the sync packet gives
        // it.
        assertEquals(6 - perShot, GunProperties.getAmmo(mc.f_91074_.m_21205_()), gun + ": SyncAmmoPacket");
        assertTrue(player.m_36335_().m_41519_(gun));

        if (autoRate > 0) {
            // Holding for one interval fires a second shot: two bullets, and 6 - 2 * perShot
            // rounds left.
            Harness.tick(autoRate);
            assertEquals(2, bullets(bulletType).size(), gun + ": auto fire while held");
            assertEquals(6 - 2 * perShot, GunProperties.getAmmo(player.m_21205_()));
            mc.mouseButton(0, InputConstants.RELEASE);
            // Three intervals after release add no bullet.
            Harness.tick(3 * autoRate);
            assertEquals(2, bullets(bulletType).size(), gun + ": release stops auto fire");
        } else {
            // The cooldown lasts exactly cooldown ticks: still on after cooldown - 1 ticks, off
            // after one more.
            Harness.tick(cooldown - 1);
            assertTrue(player.m_36335_().m_41519_(gun), gun + ": cooling down");
            Harness.tick(1);
            assertFalse(player.m_36335_().m_41519_(gun), gun + ": cooldown " + cooldown);
            assertEquals(1, bullets(bulletType).size(), gun + ": holding does not refire");
        }
        // Cleans up here so the next gun in the list starts with the button up and no bullets.
        releaseAndClean();
    }

    @Test
    void emptyOrCoolingGunFiresNothing() {
        Item cannon = ModItems.COPPER_HAND_CANNON.get();
        ServerPlayer player = armed(cannon, 3);
        Minecraft mc = Harness.client();

        // The client sees an empty gun: it plays the empty sound and sends no packet. The click goes
        // on to the grass looked at, where the gun cancels LeftClickBlock on both sides.
        BlockPos grass = player.m_20183_().m_7918_(0, 1, 1);
        Harness.overworld().m_46597_(grass, Blocks.f_50034_.m_49966_());
        Harness.tick(1);
        // Only the client's copy is emptied while the server keeps 3, so an unchanged server count
        // shows no shot went through.
        GunProperties.setAmmo(mc.f_91074_.m_21205_(), 0);
        leftClicksCanceled.clear();
        click();
        assertEquals(3, GunProperties.getAmmo(player.m_21205_()));
        // Two cancelled events, one per side, and no uncancelled one.
        assertEquals(List.of(true, true), leftClicksCanceled);
        assertTrue(Harness.overworld().m_8055_(grass).m_60713_(Blocks.f_50034_), "the block stays");

        // The client's own cooldown stops the click.
        GunProperties.setAmmo(mc.f_91074_.m_21205_(), 3);
        // Only the client cooldown is set here.
        mc.f_91074_.m_36335_().m_41524_(cannon, 5);
        click();
        assertEquals(3, GunProperties.getAmmo(player.m_21205_()));

        // The server checks its cooldown itself.
        Harness.tick(1);
        player.m_36335_().m_41524_(cannon, 5);
        click();
        assertEquals(3, GunProperties.getAmmo(player.m_21205_()));

        // The server checks its ammo itself: no shot, no cooldown, no ammo sync.
        Harness.tick(6);
        GunProperties.setAmmo(player.m_21205_(), 0);
        // The server is emptied while the client still reads 3, so the click is sent and the
        // server has to refuse it itself.
        click();
        assertFalse(player.m_36335_().m_41519_(cannon));
        // The client still reads 3, so no ammo sync came back.
        assertEquals(3, GunProperties.getAmmo(mc.f_91074_.m_21205_()));
        assertTrue(bullets(Entity.class).isEmpty());

        // Drawn while aiming the gun, the player holds both arms as for a crossbow.
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        Harness.tick(1);
        PlayerRenderer renderer = new PlayerRenderer(new EntityRendererProvider.Context(), false);
        renderer.m_7392_(mc.f_91074_, 0, 1, new PoseStack(), null, 0);
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_HOLD, renderer.m_7200_().f_102815_);
        assertEquals(HumanoidModel.ArmPose.CROSSBOW_HOLD, renderer.m_7200_().f_102816_);
    }

    private static void click() {
        Harness.client().mouseButton(0, InputConstants.PRESS);
        Harness.client().mouseButton(0, InputConstants.RELEASE);
    }

    static ServerPlayer armed(Item gun, int ammo) {
        ServerPlayer player = Harness.player();
        Harness.freshPos();
        // Slot 0 is selected and both rotation values are zeroed, so every armed player faces the
        // same way; GunBulletTest's +z bullet path relies on this.
        player.m_150109_().f_35977_ = 0;
        player.m_146922_(0);
        player.m_146926_(0);
        player.m_36335_().m_41527_(gun);
        ItemStack stack = new ItemStack(gun);
        // The ammo is written to the stack before it goes into the main hand.
        GunProperties.setAmmo(stack, ammo);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        Harness.tick(1);
        return player;
    }

    static <T extends Entity> List<T> bullets(Class<T> type) {
        // Keeps live projectiles of the given type; a bullet removed on impact is no longer
        // counted.
        return Harness.overworld().entitiesStandIn().stream()
                .filter(e -> e instanceof Projectile && type.isInstance(e) && !e.m_213877_())
                .map(type::cast).toList();
    }
}
