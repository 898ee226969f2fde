package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.bravaren.item.ModItems;
import net.bravaren.util.GunProperties;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** G2: the R key reloads the held gun on the server by its own rule, capped by its maximum. */
class GunReloadTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @Test
    void reloadKeyFillsEachGunByItsRule() {
        // Hand cannon: 3 of 8, 5 more need ceil(5/2) = 3 bullets; 3 + 6 is capped at 8.
        ServerPlayer player = GunFireTest.armed(ModItems.COPPER_HAND_CANNON.get(), 3);
        ItemStack bullets = give(player, ModItems.HAND_CANNON_BULLETS.get(), 5, 1);
        pressR();
        assertEquals(8, GunProperties.getAmmo(player.m_21205_()));
        assertEquals(2, bullets.m_41613_());
        assertEquals(8, GunProperties.getAmmo(Harness.client().f_91074_.m_21205_()), "SyncAmmoPacket");
        assertTrue(player.m_36335_().m_41519_(ModItems.COPPER_HAND_CANNON.get()));

        // Rifle: 3 of 16 takes the pocket's 10 (the drained full pocket turns empty), then one
        // 7mm round (8) for the other 3; 3 + 18 is capped at 16.
        player = GunFireTest.armed(ModItems.RIFLE_16R.get(), 3);
        give(player, ModItems.RIFLE_AMMO_POCKET_FULL.get(), 1, 1).m_41784_().m_128405_("ammo", 10);
        ItemStack rounds = give(player, ModItems.AMMO_7MM_COPPER_ROUND.get(), 2, 2);
        pressR();
        assertEquals(16, GunProperties.getAmmo(player.m_21205_()));
        assertSame(ModItems.RIFLE_AMMO_POCKET_EMPTY.get(), player.m_150109_().m_8020_(1).m_41720_());
        assertEquals(0, player.m_150109_().m_8020_(1).m_41784_().m_128451_("ammo"));
        assertEquals(1, rounds.m_41613_());

        // Upgraded rifle: 11 + one round (8) is capped at 16.
        player = GunFireTest.armed(ModItems.RIFLE_16R_UPGRADED.get(), 11);
        rounds = give(player, ModItems.AMMO_7MM_COPPER_ROUND.get(), 1, 1);
        pressR();
        assertEquals(16, GunProperties.getAmmo(player.m_21205_()));
        assertTrue(rounds.m_41619_());

        // Either rifle draws a pocket left with fewer than 8 rounds: 11 + 5 = 16.
        for (Item rifle : List.of(ModItems.RIFLE_16R.get(), ModItems.RIFLE_16R_UPGRADED.get())) {
            player = GunFireTest.armed(rifle, 11);
            ItemStack leftover = give(player, ModItems.RIFLE_AMMO_POCKET_FULL.get(), 1, 1);
            leftover.m_41784_().m_128405_("ammo", 5);
            pressR();
            assertEquals(16, GunProperties.getAmmo(player.m_21205_()));
            assertEquals(0, leftover.m_41784_().m_128451_("ammo"));
        }

        // Havoc: 10 of 64 takes whole 8s from the pocket (16 of 21), then ceil(38/8) = 5 rounds;
        // 66 is capped at 64.
        player = GunFireTest.armed(ModItems.DUAL_GEAR_HAVOC_MK1.get(), 10);
        ItemStack pocket = give(player, ModItems.CIRCLE_POCKET_AMMO_FULL.get(), 1, 1);
        pocket.m_41784_().m_128405_("ammo", 21);
        rounds = give(player, ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 6, 2);
        pressR();
        assertEquals(64, GunProperties.getAmmo(player.m_21205_()));
        assertEquals(5, pocket.m_41784_().m_128451_("ammo"));
        assertEquals(1, rounds.m_41613_());

        // Thompson: loose 3.5mm rounds alone load it, 8 a round: 2 rounds give 16 of 32.
        player = GunFireTest.armed(ModItems.THOMPSON_KS32.get(), 0);
        rounds = give(player, ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 2, 2);
        pressR();
        assertEquals(16, GunProperties.getAmmo(player.m_21205_()));
        assertTrue(rounds.m_41619_());
        // With a pocket: the pocket's 8, then ceil(8/8) = 1 round, 32 of 32.
        pocket = give(player, ModItems.CIRCLE_POCKET_AMMO_EMPTY.get(), 1, 1);
        pocket.m_41784_().m_128405_("ammo", 8);
        rounds = give(player, ModItems.AMMO_3_5MM_COPPER_ROUND.get(), 2, 2);
        pressR();
        assertEquals(32, GunProperties.getAmmo(player.m_21205_()));
        assertEquals(0, pocket.m_41784_().m_128451_("ammo"));
        assertEquals(1, rounds.m_41613_());
    }

    private static ItemStack give(ServerPlayer player, ItemLike item, int count, int slot) {
        ItemStack stack = new ItemStack(item, count);
        player.m_150109_().m_6836_(slot, stack);
        return stack;
    }

    private static void pressR() {
        Harness.client().pressKey(GLFW.GLFW_KEY_R);
        Harness.client().releaseKey(GLFW.GLFW_KEY_R);
    }
}
