package net.bravaren.client.renderer.renderer_blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.bravaren.block.BlockEntity.IndustrialSteamApparatusBlockEntity;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;
import net.bravaren.client.model.IndustrialSteamApparatusModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer that pulses the block's light while WORKING and spins a slot item at the bone
 * named "item_bone".
 */
public class IndustrialSteamApparatusRenderer extends GeoBlockRenderer<IndustrialSteamApparatusBlockEntity> {

    public IndustrialSteamApparatusRenderer(BlockEntityRendererProvider.Context context) {
        super(new IndustrialSteamApparatusModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, IndustrialSteamApparatusBlockEntity blockEntity, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Logic for block glow when working (similar to SteamGeneratorRenderer)
        int baseLight = 128;
        // Every bone, not only item_bone, gets this light. The spinning item below still uses the
        // original packedLight.
        int light = packedLight; // Default to normal lighting

        // While WORKING is set, the glow replaces the world lighting entirely.
        if (blockEntity.m_58900_().m_61143_(IndustrialSteamApparatusBlock.WORKING)) {
            // Simulate glow when working
            float time = (blockEntity.m_58904_().m_46467_() + partialTick) * 0.1f;
            // sin runs from -1 to 1, so the factor swings from 0.8 to 1.0. The 0.1 time scale
            // stretches one cycle over about 63 time units.
            float brightnessFactor = (float) (Math.sin(time) * 0.1 + 0.9);
            // The cast truncates: 15 * 0.8 = 12, so block light pulses between 12 and 15.
            int animatedBlockLight = (int) (15.0f * brightnessFactor);  // Vanilla block light range is 0-15
            // Block light sits in bits 4-7 and the sky light half stays zero, so daylight no
            // longer affects the glowing bones.
            light = 0 | (animatedBlockLight << 4);  // Pack as block light only
        }

        // Render the bone with potentially adjusted lighting
        super.renderRecursively(poseStack, blockEntity, bone, renderType, bufferSource, buffer, isReRender, partialTick, light, packedOverlay, red, green, blue, alpha);

        // Single logic for rendering the item (either fuel or water)
        if ("item_bone".equals(bone.getName())) {
            ItemStack stackToRender = ItemStack.f_41583_;

            // Get the fuel slot
            ItemStack fuelStack = blockEntity.getItemHandler().getStackInSlot(1); // Fuel slot (index 1)
            // Slot 1 takes priority, and slot 0 is shown only when slot 1 fails this check.
            if (!fuelStack.m_41619_()) {
                stackToRender = fuelStack;
            } else {
                // If no fuel is present, check the water slot
                ItemStack waterStack = blockEntity.getItemHandler().getStackInSlot(0); // Water slot (index 0)
                if (!waterStack.m_41619_()) {
                    stackToRender = waterStack;
                }
            }

            // If we have an item to render (either fuel or water), render it spinning
            if (!stackToRender.m_41619_()) {
                // Paired with the pop below so the offset, rotations and scale do not leak into
                // bones rendered afterward.
                poseStack.m_85836_();

                // Adjust item position to be more in the center of the block
                poseStack.m_85837_(0.0, 0.4, 0.0);  // Moved up on the y-axis

                boolean isWorking = blockEntity.m_58900_().m_61143_(IndustrialSteamApparatusBlock.WORKING);
                float speedMultiplier = isWorking ? 3.0f : 0.5f;  // Faster spin when working, slower otherwise

                // Apply spinning on two different axes
                float time = blockEntity.m_58904_().m_46467_() + partialTick;
                // Angles are in degrees. Working gives 2 * 3 = 6 degrees per tick, one turn per 60
                // ticks; idle gives 1 degree per tick.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 2.0f * speedMultiplier));  // Rotate on Y-axis (yaw)
                // This pitch is applied after the yaw, so it turns about the already rotated X
                // axis. Working gives 4.5 degrees per tick.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(time * 1.5f * speedMultiplier));  // Rotate on X-axis (pitch)

                // Scale down the item
                poseStack.m_85841_(0.425f, 0.425f, 0.425f);  // Scale down to 42.5% of original size

                // Render the spinning item
                Minecraft.m_91087_().m_91291_().m_269128_(stackToRender, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), (int) blockEntity.m_58899_().m_121878_());
                poseStack.m_85849_();
            }
        }
    }

    @Override
    public void preRender(PoseStack poseStack, IndustrialSteamApparatusBlockEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float
            partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        poseStack.m_85837_(0.5, 0.0, 0.5);
        poseStack.m_85837_(-0.5, 0.0, -0.5);
    }
}
