package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.bravaren.item.ModItems;
import net.bravaren.util.GunProperties;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** G6: the HUD shows the held gun's ammo against its own maximum. */
class GunOverlayTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void reset() {
        Harness.player();
        Harness.tick(1);
    }

    @Test
    void overlaysShowTheHeldGunsAmmo() {
        GunFireTest.armed(ModItems.THOMPSON_KS32.get(), 20);
        assertEquals(List.of("Ammo: 20 / 32"), ammoLines());
        GunFireTest.armed(ModItems.DUAL_GEAR_HAVOC_MK1.get(), 0);
        assertEquals(List.of("Ammo: 0 / 64"), ammoLines());

        // The hand cannon has only its own overlay.
        GunFireTest.armed(ModItems.COPPER_HAND_CANNON.get(), 3);
        assertEquals(List.of("Ammo: 3/8"), ammoLines());

        // A gun in the off hand counts when the main hand holds none.
        ServerPlayer player = Harness.player();
        ItemStack rifle = new ItemStack(ModItems.RIFLE_16R_UPGRADED.get());
        GunProperties.setAmmo(rifle, 7);
        player.m_21008_(InteractionHand.OFF_HAND, rifle);
        Harness.tick(1);
        assertEquals(List.of("Ammo: 7 / 16"), ammoLines());

        Harness.player();
        Harness.tick(1);
        assertEquals(List.of(), ammoLines());
    }

    /** The distinct ammo texts drawn in one frame (the general overlay draws its text five times). */
    private static List<String> ammoLines() {
        return Harness.client().renderFrame(0).drawnStrings().stream().filter(s -> s.startsWith("Ammo")).distinct().toList();
    }
}
