/*
 * Draws a client-side preview of the blocks a held hammer would affect. After the particle render
 * stage it ray-casts five blocks from the player's eyes. If a block is hit, it asks the IHammer
 * for offsets that depend on the face that was hit. Particle mode spawns particles at each offset
 * block, while outline mode draws a coloured box around the hit block and every offset block into
 * one shared buffer. The public static fields are settings read on every frame, and
 * buildOutlineBox picks its colour from them in a fixed priority order.
 */
package net.bravaren.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.bravaren.item.custom.hammers.IHammer;

/**
 * Holds no instance state, so any change to these static settings shows up in the next frame's
 * preview.
 */
public class HammerPreviewHandler {

    // Preview mode settings
    public static PreviewMode currentMode = PreviewMode.OUTLINE;
    /**
     * Red, green and blue from 0 to 1, used only when no animation, hammer colour or named static
     * colour applies (the switch default). The defaults give 0, 1, 1.
     */
    public static float outlineRed = 0.0F;
    public static float outlineGreen = 1.0F;
    public static float outlineBlue = 1.0F;
    /**
     * Ignored whenever specialAnimation is true, because that branch is checked first.
     */
    public static boolean rainbowMode = false;
    public static boolean specialAnimation = false;
    /**
     * Serves both as the hue change per millisecond and as the hue step between neighbouring
     * boxes. At 0.001 the hue completes one cycle per second.
     */
    public static float rainbowSpeed = 0.001f;

    // Static color settings
    public static StaticColorMode staticColor = StaticColorMode.CUSTOM;
    public static StaticColorMode.ColorCategory currentCategory = StaticColorMode.ColorCategory.BASIC;

    /**
     * The handler is static, so the class itself must be registered on the Forge event bus for it
     * to run.
     */
    @SubscribeEvent
    public static void onRenderWorldLast(RenderLevelStageEvent event) {
        // The event fires for several render stages, and only this one draws the preview.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        // Returns when either the player or the level is absent, for example before a world is
        // loaded.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        Player player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        // Only the main hand is checked, so a hammer held in the off hand shows no preview.
        ItemStack mainHand = player.m_21205_();

        // Check if holding a hammer item that implements IHammer
        if (!(mainHand.m_41720_() instanceof IHammer hammer)) return;

        // No preview while sneaking
        if (player.m_6144_()) return;

        // The raycast runs before the OFF check, so turning the preview off still costs one clip
        // per frame.
        BlockHitResult hit = getPlayerHitResult(player);
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) return;

        BlockPos origin = hit.m_82425_();
        Direction face = hit.m_82434_();

        // If currentMode is OFF, do not render any preview
        if (currentMode == PreviewMode.OFF) return;

        if (currentMode == PreviewMode.PARTICLE) {
            // Each offset is read as x, y, z relative to the hit block, so every array needs at
            // least three entries. The hit block itself gets no particles in this mode.
            for (int[] offset : hammer.getOffsetsForFace(face)) {
                BlockPos target = origin.m_7918_(offset[0], offset[1], offset[2]);
                Vec3 base = Vec3.m_82512_(target);
                Vec3 look = player.m_20154_().m_82541_();

                // An air target gets a single particle of one type. A solid target gets six
                // particles of another type, placed half a block above, below, ahead, behind, left
                // and right of base.
                boolean isAir = level.m_8055_(target).m_60795_();
                if (isAir) {
                    level.m_7106_(ParticleTypes.f_123762_, base.f_82479_, base.f_82480_, base.f_82481_, 0, 0, 0);
                } else {
                    level.m_7106_(ParticleTypes.f_123797_, base.f_82479_, base.f_82480_ + 0.5, base.f_82481_, 0, 0, 0);
                    level.m_7106_(ParticleTypes.f_123797_, base.f_82479_, base.f_82480_ - 0.5, base.f_82481_, 0, 0, 0);
                    Vec3 front = base.m_82549_(look.m_82490_(0.5));
                    level.m_7106_(ParticleTypes.f_123797_, front.f_82479_, front.f_82480_, front.f_82481_, 0, 0, 0);
                    Vec3 back = base.m_82546_(look.m_82490_(0.5));
                    level.m_7106_(ParticleTypes.f_123797_, back.f_82479_, back.f_82480_, back.f_82481_, 0, 0, 0);
                    // The cross product of the look vector and straight up is a horizontal side
                    // direction. When the player looks straight up or down this product is zero,
                    // so no sideways spread exists.
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_().m_82490_(0.5);
                    level.m_7106_(ParticleTypes.f_123797_, base.m_82549_(right).f_82479_, base.m_82549_(right).f_82480_, base.m_82549_(right).f_82481_, 0, 0, 0);
                    level.m_7106_(ParticleTypes.f_123797_, base.m_82546_(right).f_82479_, base.m_82546_(right).f_82480_, base.m_82546_(right).f_82481_, 0, 0, 0);
                }
            }
        } else if (currentMode == PreviewMode.OUTLINE) {
            PoseStack poseStack = event.getPoseStack();
            Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();
            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();

            // The hit block uses index 0 and offset blocks count up from 1. The index shifts the
            // animated colours from block to block.
            buildOutlineBox(poseStack, origin, camPos, buffer, 0, hammer, mainHand);
            int index = 1;
            for (int[] offset : hammer.getOffsetsForFace(face)) {
                BlockPos target = origin.m_7918_(offset[0], offset[1], offset[2]);
                buildOutlineBox(poseStack, target, camPos, buffer, index++, hammer, mainHand);
            }

            // Runs once, after every box has been queued into the same buffer source.
            buffer.m_109911_();
        }
    }

    private static BlockHitResult getPlayerHitResult(Player player) {
        // Reach is fixed at 5 blocks and does not depend on the player's attributes.
        double reach = 5.0;
        Vec3 eyePos = player.m_20299_(1.0f);
        Vec3 lookVec = player.m_20154_();
        // The ray ends at the eye position plus the look vector scaled by reach. Outline block
        // shapes stop the ray, and fluids are ignored.
        Vec3 reachVec = eyePos.m_82549_(lookVec.m_82490_(reach));
        return player.m_9236_().m_45547_(new ClipContext(eyePos, reachVec, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    private static float[] getRainbowColor(float timeOffset) {
        // Milliseconds are taken modulo 10000 and scaled by rainbowSpeed, then the per-block
        // offset is added. For example, 2500 ms at speed 0.001 with block 3 gives 2.5 + 0.003 =
        // 2.503, and modulo 1 the hue is 0.503.
        float hue = ((System.currentTimeMillis() % 10000L) * rainbowSpeed + timeOffset) % 1.0f;
        // Uses full saturation and brightness, then unpacks the packed RGB int into 0 to 1 floats.
        int rgb = Color.HSBtoRGB(hue, 1.0f, 1.0f);
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        return new float[]{r, g, b};
    }

    private static float[] getSpecialAnimationColor(int index) {
        // The time runs from 0 to 30 over each 10-second window. Each block is offset by half a
        // radian in the pulse and by 0.1 in hue.
        float time = (System.currentTimeMillis() % 10000L) * 0.003f;
        // For example, at 1000 ms time is 3.0, and for index 2 the pulse is sin(4.0)·0.5 + 0.5 ≈
        // 0.12 and the hue is (0.6 + 0.2) % 1 = 0.8.
        float pulse = (float) (Math.sin(time + index * 0.5f) * 0.5 + 0.5); // 0 to 1
        float hue = (time * 0.2f + index * 0.1f) % 1.0f;
        int rgb = Color.HSBtoRGB(hue, 0.8f, 1.0f); // High saturation and brightness
        float r = ((rgb >> 16) & 0xFF) / 255.0f;
        float g = ((rgb >> 8) & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        
        // Pulse brightness between 30% and 100%
        r = r * (0.3f + pulse * 0.7f);
        g = g * (0.3f + pulse * 0.7f);
        b = b * (0.3f + pulse * 0.7f);
        
        return new float[]{r, g, b};
    }

    private static void buildOutlineBox(PoseStack poseStack, BlockPos pos, Vec3 camPos, MultiBufferSource.BufferSource bufferSource, int index, IHammer hammer, ItemStack stack) {
        // Subtracting the camera position puts the block's box in camera-relative coordinates,
        // matching the camera position the caller read from the renderer.
        AABB box = new AABB(pos).m_82386_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        // Each box gets its consumer from the shared buffer source, and the caller draws them all
        // with one flush.
        VertexConsumer builder = bufferSource.m_6299_(RenderType.m_110504_());
        
        float r, g, b;
        // Priority order: special animation, then rainbow, then the hammer's own colour, then the
        // static colour.
        if (specialAnimation) {
            // Special animation: pulsing color wave shifted per block
            float[] color = getSpecialAnimationColor(index);
            r = color[0];
            g = color[1];
            b = color[2];
        } else if (rainbowMode) {
            float[] color = getRainbowColor(index * rainbowSpeed);
            r = color[0];
            g = color[1];
            b = color[2];
        } else if (hammer.getOutlineColor(stack) != null) {
            // Use hammer-specific color
            float[] color = hammer.getOutlineColor(stack);
            r = color[0];
            g = color[1];
            b = color[2];
        } else {
            // Handle static colors
            switch (staticColor) {
                case RED -> { r = 1.0f; g = 0.0f; b = 0.0f; }
                case GREEN -> { r = 0.0f; g = 1.0f; b = 0.0f; }
                case BLUE -> { r = 0.0f; g = 0.0f; b = 1.0f; }
                case YELLOW -> { r = 1.0f; g = 1.0f; b = 0.0f; }
                case ORANGE -> { r = 1.0f; g = 0.5f; b = 0.0f; }
                case PURPLE -> { r = 0.5f; g = 0.0f; b = 1.0f; }
                case PINK -> { r = 1.0f; g = 0.75f; b = 0.8f; }
                case CYAN -> { r = 0.0f; g = 1.0f; b = 1.0f; }
                case LIME -> { r = 0.5f; g = 1.0f; b = 0.0f; }
                case MAGENTA -> { r = 1.0f; g = 0.0f; b = 1.0f; }
                case WHITE -> { r = 1.0f; g = 1.0f; b = 1.0f; }
                case BLACK -> { r = 0.0f; g = 0.0f; b = 0.0f; }
                case GRAY -> { r = 0.5f; g = 0.5f; b = 0.5f; }
                case LIGHT_GRAY -> { r = 0.75f; g = 0.75f; b = 0.75f; }
                case DARK_GRAY -> { r = 0.25f; g = 0.25f; b = 0.25f; }
                case GOLD -> { r = 1.0f; g = 0.84f; b = 0.0f; }
                case SILVER -> { r = 0.75f; g = 0.75f; b = 0.75f; }
                case COPPER -> { r = 0.72f; g = 0.45f; b = 0.20f; }
                case BRONZE -> { r = 0.8f; g = 0.5f; b = 0.2f; }
                case IRON -> { r = 0.53f; g = 0.53f; b = 0.53f; }
                case BROWN -> { r = 0.4f; g = 0.2f; b = 0.0f; }
                case TAN -> { r = 0.82f; g = 0.71f; b = 0.55f; }
                case BEIGE -> { r = 0.96f; g = 0.96f; b = 0.86f; }
                case CREAM -> { r = 1.0f; g = 0.99f; b = 0.82f; }
                case IVORY -> { r = 1.0f; g = 1.0f; b = 0.94f; }
                case NEON_GREEN -> { r = 0.2f; g = 1.0f; b = 0.2f; }
                case NEON_BLUE -> { r = 0.2f; g = 0.2f; b = 1.0f; }
                case NEON_PINK -> { r = 1.0f; g = 0.2f; b = 0.8f; }
                case NEON_YELLOW -> { r = 1.0f; g = 1.0f; b = 0.2f; }
                case NEON_ORANGE -> { r = 1.0f; g = 0.5f; b = 0.2f; }
                case NEON_PURPLE -> { r = 0.8f; g = 0.2f; b = 1.0f; }
                case DARK_RED -> { r = 0.5f; g = 0.0f; b = 0.0f; }
                case DARK_GREEN -> { r = 0.0f; g = 0.4f; b = 0.0f; }
                case DARK_BLUE -> { r = 0.0f; g = 0.0f; b = 0.5f; }
                case DARK_PURPLE -> { r = 0.3f; g = 0.0f; b = 0.5f; }
                case NAVY -> { r = 0.0f; g = 0.0f; b = 0.5f; }
                case MAROON -> { r = 0.5f; g = 0.0f; b = 0.0f; }
                case OLIVE -> { r = 0.5f; g = 0.5f; b = 0.0f; }
                case TEAL -> { r = 0.0f; g = 0.5f; b = 0.5f; }
                case LIGHT_BLUE -> { r = 0.68f; g = 0.85f; b = 0.9f; }
                case LIGHT_GREEN -> { r = 0.56f; g = 0.93f; b = 0.56f; }
                case LIGHT_PINK -> { r = 1.0f; g = 0.71f; b = 0.76f; }
                case LIGHT_YELLOW -> { r = 1.0f; g = 1.0f; b = 0.88f; }
                case LIGHT_ORANGE -> { r = 1.0f; g = 0.85f; b = 0.7f; }
                case LIGHT_PURPLE -> { r = 0.93f; g = 0.51f; b = 0.93f; }
                case CORAL -> { r = 1.0f; g = 0.5f; b = 0.31f; }
                case SALMON -> { r = 0.98f; g = 0.5f; b = 0.45f; }
                case TURQUOISE -> { r = 0.25f; g = 0.88f; b = 0.82f; }
                case LAVENDER -> { r = 0.9f; g = 0.9f; b = 0.98f; }
                case MINT -> { r = 0.6f; g = 1.0f; b = 0.6f; }
                case PEACH -> { r = 1.0f; g = 0.9f; b = 0.71f; }
                case APRICOT -> { r = 1.0f; g = 0.81f; b = 0.62f; }
                case ROSE -> { r = 1.0f; g = 0.71f; b = 0.76f; }
                case SKY_BLUE -> { r = 0.53f; g = 0.81f; b = 0.92f; }
                case FOREST_GREEN -> { r = 0.13f; g = 0.55f; b = 0.13f; }
                case CRIMSON -> { r = 0.86f; g = 0.08f; b = 0.24f; }
                case INDIGO -> { r = 0.29f; g = 0.0f; b = 0.51f; }
                case VIOLET -> { r = 0.93f; g = 0.51f; b = 0.93f; }
                case AMBER -> { r = 1.0f; g = 0.75f; b = 0.0f; }
                case EMERALD -> { r = 0.31f; g = 0.78f; b = 0.47f; }
                case RUBY -> { r = 0.88f; g = 0.07f; b = 0.37f; }
                case SAPPHIRE -> { r = 0.06f; g = 0.32f; b = 0.73f; }
                case TOPAZ -> { r = 1.0f; g = 0.78f; b = 0.49f; }
                case AMETHYST -> { r = 0.6f; g = 0.4f; b = 0.8f; }
                case JADE -> { r = 0.0f; g = 0.66f; b = 0.42f; }
                case CHARTREUSE -> { r = 0.5f; g = 1.0f; b = 0.0f; }
                case FUCHSIA -> { r = 1.0f; g = 0.0f; b = 1.0f; }
                case AQUA -> { r = 0.0f; g = 1.0f; b = 1.0f; }
                case TOMATO -> { r = 1.0f; g = 0.39f; b = 0.28f; }
                case CHOCOLATE -> { r = 0.82f; g = 0.41f; b = 0.12f; }
                case GOLDENROD -> { r = 0.85f; g = 0.65f; b = 0.13f; }
                case ORCHID -> { r = 0.85f; g = 0.44f; b = 0.84f; }
                case PLUM -> { r = 0.87f; g = 0.63f; b = 0.87f; }
                case THISTLE -> { r = 0.85f; g = 0.75f; b = 0.85f; }
                case WHEAT -> { r = 0.96f; g = 0.87f; b = 0.7f; }
                case HONEYDEW -> { r = 0.94f; g = 1.0f; b = 0.94f; }
                case MISTY_ROSE -> { r = 1.0f; g = 0.89f; b = 0.88f; }
                case LAVENDER_BLUSH -> { r = 1.0f; g = 0.94f; b = 0.96f; }
                case ALICE_BLUE -> { r = 0.94f; g = 0.97f; b = 1.0f; }
                case AZURE -> { r = 0.0f; g = 0.5f; b = 1.0f; }
                case LIGHT_CYAN -> { r = 0.88f; g = 1.0f; b = 1.0f; }
                case POWDER_BLUE -> { r = 0.69f; g = 0.88f; b = 0.9f; }
                case LIGHT_STEEL_BLUE -> { r = 0.69f; g = 0.77f; b = 0.87f; }
                case LIGHT_SLATE_GRAY -> { r = 0.47f; g = 0.53f; b = 0.6f; }
                case SLATE_GRAY -> { r = 0.44f; g = 0.5f; b = 0.56f; }
                case DIM_GRAY -> { r = 0.41f; g = 0.41f; b = 0.41f; }
                case DARK_SLATE_GRAY -> { r = 0.18f; g = 0.31f; b = 0.31f; }
                // Covers CUSTOM and any constant not listed above, using the three outline fields.
                default -> { r = outlineRed; g = outlineGreen; b = outlineBlue; }
            }
        }
        
        // Alpha is fixed at 1, so the outline is fully opaque.
        LevelRenderer.m_109608_(poseStack, builder, box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_, r, g, b, 1.0f);
    }
}
