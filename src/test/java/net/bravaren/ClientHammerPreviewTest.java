/*
 * Runs the client harness through the brick hammer's block preview while the player looks straight
 * down at the floor. It checks the outline boxes and their colours, then the keys that pick a
 * colour and toggle rainbow, the buttons on both settings screens, the particle output, and
 * finally the OFF mode. The preview state lives in static fields on HammerPreviewHandler that
 * other tests also see, so the finally block puts back the defaults and closes any screen whatever
 * the outcome. Two helpers do most of the work: outlines() renders a frame and reads back the
 * drawn line boxes, and press() clicks a widget by its label prefix.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.bravaren.client.HammerPreviewHandler;
import net.bravaren.client.ModSettingsScreen;
import net.bravaren.client.PreviewConfigScreen;
import net.bravaren.client.PreviewMode;
import net.bravaren.client.StaticColorMode;
import net.bravaren.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ClientHammerPreviewTest {
    /**
     * One shared client from the harness; every helper reads its screen, renderer and player
     * through it.
     */
    private static final Minecraft MC = Harness.client();

    @Test
    void previewFollowsTheModeColourAndSettingsScreens() {
        try {
            ServerPlayer player = Harness.player();
            BlockPos pos = Harness.freshPos();
            Harness.hold(ModItems.BRICK_HAMMER.get(), 1);
            // Pitch 90 points the view straight down.
            player.m_146926_(90.0F); // looking straight down at the floor block, top face
            Harness.tick(1);
            // The test expects the hit block at y 63, two blocks along z from the fresh position.
            BlockPos floor = new BlockPos(pos.m_123341_(), 63, pos.m_123343_() + 2);
            // The floor and three neighbours from m_122019_, m_122029_ and both combined, sorted
            // so the text matches the TreeSet order in outlines().
            String area = new TreeSet<>(Set.of(xyz(floor), xyz(floor.m_122019_()), xyz(floor.m_122029_()),
                    xyz(floor.m_122029_().m_122019_()))).toString();

            // OUTLINE: the hit block and the three offsets of the top face, in the custom colour (0, 1, 1).
            assertEquals(area + "ff00ffff", outlines());
            MC.pressKey(51); // 3: metallic category, its first colour gold (1, 0.84, 0)
            MC.releaseKey(51);
            assertEquals(StaticColorMode.GOLD, HammerPreviewHandler.staticColor);
            // 0.84 * 255 is about 214, which is d6, giving ffffd600 with full alpha.
            assertEquals(area + "ffffd600", outlines());
            MC.pressKey(82); // R: rainbow on
            MC.releaseKey(82);
            assertTrue(HammerPreviewHandler.rainbowMode);
            MC.pressKey(67); // C: custom colour, rainbow off
            MC.releaseKey(67);
            assertFalse(HammerPreviewHandler.rainbowMode);
            assertEquals(StaticColorMode.CUSTOM, HammerPreviewHandler.staticColor);

            // P opens the preview settings; its buttons cycle the mode and the colour.
            MC.pressKey(80);
            MC.releaseKey(80);
            assertInstanceOf(PreviewConfigScreen.class, MC.f_91080_);
            press("Preview Mode: Outline");
            assertEquals(PreviewMode.PARTICLE, HammerPreviewHandler.currentMode);
            press("Color: Red"); // CUSTOM shows as Red; the next value is Green
            assertEquals(StaticColorMode.GREEN, HammerPreviewHandler.staticColor);
            // Eleven more presses step past the last static colour and into rainbow.
            for (int i = 0; i < 11; i++) press("Color: ");
            assertTrue(HammerPreviewHandler.rainbowMode);
            MC.m_91152_(new PreviewConfigScreen());
            press("Rainbow Speed: 0.0");
            // From the 0.001 default that finally restores, one press adds 0.1.
            assertEquals(0.101f, HammerPreviewHandler.rainbowSpeed, 1e-6);
            press("Color: Rainbow");
            assertTrue(HammerPreviewHandler.specialAnimation);
            assertFalse(HammerPreviewHandler.rainbowMode);
            HammerPreviewHandler.currentMode = PreviewMode.OUTLINE; // each box its own special colour
            // The regex removes everything up to the last ']', leaving the comma-joined colours;
            // four distinct colours means no two boxes share one.
            assertEquals(4, outlines().replaceAll(".*]", "").split(",").length);
            HammerPreviewHandler.currentMode = PreviewMode.PARTICLE;
            MC.m_91152_(new PreviewConfigScreen());
            press("Special Animation: ON");
            assertFalse(HammerPreviewHandler.specialAnimation);
            press("Close");
            assertNull(MC.f_91080_);

            // PARTICLE: six smoke-like particles at the centre of each offset block, none at the hit block.
            ClientLevel level = MC.f_91073_;
            level.addedParticles().clear();
            MC.renderFrame(0);
            List<ClientLevel.AddedParticle> particles = new ArrayList<>(level.addedParticles());
            // Three offset blocks at six particles each gives 18; the hit block adds none.
            assertEquals(18, particles.size());
            assertTrue(particles.stream().allMatch(p -> p.particle() == ParticleTypes.f_123797_));
            Set<String> centres = new TreeSet<>();
            // The first two particles come from one block, so their x,z should be a single centre,
            // one block further along z than the floor.
            for (ClientLevel.AddedParticle p : particles.subList(0, 2)) centres.add(p.x() + "," + p.z());
            assertEquals(Set.of((floor.m_123341_() + 0.5) + "," + (floor.m_123343_() + 1.5)), centres);

            // The other settings screen cycles the mode on to OFF: nothing is drawn.
            MC.m_91152_(new ModSettingsScreen());
            press("Preview Mode: Particle");
            assertEquals(PreviewMode.OFF, HammerPreviewHandler.currentMode);
            press("Close");
            level.addedParticles().clear();
            // In OFF mode outlines() renders a frame, finds no boxes and returns ""; the particle
            // list was cleared just before, so it shows that the same frame also added none.
            assertEquals("", outlines());
            assertTrue(level.addedParticles().isEmpty());
        } finally {
            // Restores every static the test changed, so later tests start from outline mode,
            // custom colour and speed 0.001.
            HammerPreviewHandler.currentMode = PreviewMode.OUTLINE;
            HammerPreviewHandler.staticColor = StaticColorMode.CUSTOM;
            HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.BASIC;
            HammerPreviewHandler.rainbowMode = false;
            HammerPreviewHandler.specialAnimation = false;
            HammerPreviewHandler.rainbowSpeed = 0.001f;
            MC.m_91152_(null);
            Harness.player();
        }
    }

    /** Renders a frame; returns the block positions of the line boxes drawn, then their colours. */
    private static String outlines() {
        // This list is shared and keeps filling, so clearing it leaves only the next frame's
        // vertices.
        List<MultiBufferSource.BufferSource.Vertex> drawn = MC.m_91269_().m_110104_().drawnVertices();
        drawn.clear();
        MC.renderFrame(0);
        Vec3 cam = MC.f_91074_.m_20299_(1.0F);
        Set<String> boxes = new TreeSet<>();
        Set<String> colours = new TreeSet<>();
        // Each line box is read as 24 vertices, 12 edges with two ends each; a different count per
        // box would shift every later group.
        for (int i = 0; i < drawn.size(); i += 24) {
            float x = Float.MAX_VALUE, y = Float.MAX_VALUE, z = Float.MAX_VALUE;
            for (MultiBufferSource.BufferSource.Vertex v : drawn.subList(i, i + 24)) {
                x = Math.min(x, v.x());
                y = Math.min(y, v.y());
                z = Math.min(z, v.z());
                colours.add(Integer.toHexString(v.argb()));
            }
            // Vertices are relative to the camera, so adding the eye position and rounding the
            // minimum corner gives the block; a minimum x of -2.5 with the camera at 10.5 gives 8.
            boxes.add(xyz(new BlockPos((int) Math.round(x + cam.f_82479_), (int) Math.round(y + cam.f_82480_), (int) Math.round(z + cam.f_82481_))));
        }
        // Sorted block positions in brackets, then the sorted colours joined by commas; "" when no
        // box was drawn.
        return boxes.isEmpty() ? "" : boxes + String.join(",", colours);
    }

    private static String xyz(BlockPos pos) {
        return pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
    }

    /** Clicks the settings screen's widget whose label starts with the text. */
    private static void press(String label) {
        for (GuiEventListener child : MC.f_91080_.m_6702_()) {
            // The first widget whose label starts with the text wins, so "Color: " hits the colour
            // button whatever colour it shows.
            if (child instanceof AbstractWidget w && w.m_6035_().getString().startsWith(label)) {
                // The cursor goes one pixel inside the widget's corner, then button 0 is pressed
                // and released.
                MC.moveMouse(w.m_252754_() + 1, w.m_252907_() + 1);
                MC.mouseButton(0, 1);
                MC.mouseButton(0, 0);
                return;
            }
        }
        // Fails the test and names the open screen when no label matches.
        throw new AssertionError("no widget " + label + " on " + MC.f_91080_);
    }
}
