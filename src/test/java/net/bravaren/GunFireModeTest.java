/*
 * Checks that scrolling the wheel with left shift held toggles the hand cannon's heavy mode on the
 * server and sends one chat message per toggle. A plain scroll, or a scroll with any other gun,
 * leaves the wheel to change the selected slot. release() lets go of shift, goes back to slot 0
 * and ticks, so the next test starts without shift.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bravaren.item.ModItems;
import net.bravaren.util.GunProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** G4: sneak + mouse wheel with the hand cannon flips its heavy mode on the server. */
class GunFireModeTest {

    @BeforeAll
    static void boot() {
        Harness.game();
    }

    @AfterEach
    void release() {
        Harness.client().releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        Harness.player().m_150109_().f_35977_ = 0;
        Harness.tick(1);
    }

    @Test
    void sneakScrollTogglesHeavyModeOnlyForTheCannon() {
        ServerPlayer player = GunFireTest.armed(ModItems.COPPER_HAND_CANNON.get(), 8);

        // Without sneaking the wheel changes the hotbar slot.
        Harness.client().scrollMouse(-1);
        // Scrolling -1 moves the selection from 0 to 1, so the cannon is read from slot 0 rather
        // than from the main hand.
        assertEquals(1, player.m_150109_().f_35977_);
        assertFalse(GunProperties.isHeavyCannonMode(player.m_150109_().m_8020_(0)));
        // The selection goes back to slot 0 and a tick passes before the shift half.
        player.m_150109_().f_35977_ = 0;
        Harness.tick(1);

        Harness.client().pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
        Harness.client().scrollMouse(-1);
        assertEquals(0, player.m_150109_().f_35977_, "the wheel is taken");
        assertTrue(GunProperties.isHeavyCannonMode(player.m_21205_()));
        // Scrolling the other way toggles back; each toggle sends one message, in this order.
        Harness.client().scrollMouse(1);
        assertFalse(GunProperties.isHeavyCannonMode(player.m_21205_()));
        assertEquals(List.of("Switched to HEAVY mode", "Switched to NORMAL mode"),
                player.receivedMessages.stream().map(Component::getString).toList());

        // Any other gun: no toggle, no message, the slot moves.
        player = GunFireTest.armed(ModItems.RIFLE_16R.get(), 8);
        // Shift is still held here, so the slot moving shows the wheel is taken only for the
        // cannon.
        Harness.client().scrollMouse(-1);
        assertEquals(1, player.m_150109_().f_35977_);
        assertTrue(player.receivedMessages.isEmpty());
    }
}
