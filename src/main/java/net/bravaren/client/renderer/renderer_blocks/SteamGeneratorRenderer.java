package net.bravaren.client.renderer.renderer_blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.bravaren.block.BlockEntity.SteamGeneratorBlockEntity;
import net.bravaren.block.custom.SteamGenerator;
import net.bravaren.client.model.SteamGeneratorModel;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Same glow and spinning-item scheme as the other machine renderers, keyed on LIT and with a
 * single Y-axis spin.
 */
public class SteamGeneratorRenderer extends GeoBlockRenderer<SteamGeneratorBlockEntity> {

    public SteamGeneratorRenderer(BlockEntityRendererProvider.Context context) {
        super(new SteamGeneratorModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, SteamGeneratorBlockEntity blockEntity, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Logic for block glow when lit
        int baseLight = 128;
        int light = packedLight; // Default to normal lighting

        // While LIT, every bone ignores world light and uses the pulsing block light instead.
        if (blockEntity.m_58900_().m_61143_(SteamGenerator.LIT)) {
            // Simulate glow when lit
            float time = (blockEntity.m_58904_().m_46467_() + partialTick) * 0.1f;
            // The factor runs from 0.8 to 1.0 over a cycle of about 63 time units, giving block
            // light of 12 to 15 after the truncating cast.
            float brightnessFactor = (float) (Math.sin(time) * 0.1 + 0.9);
            int animatedBlockLight = (int) (15.0f * brightnessFactor);  // Vanilla block light range is 0-15
            light = 0 | (animatedBlockLight << 4);  // Pack as block light only
        }

        // Render the bone with potentially adjusted lighting
        super.renderRecursively(poseStack, blockEntity, bone, renderType, bufferSource, buffer, isReRender, partialTick, light, packedOverlay, red, green, blue, alpha);

        // Single logic for rendering the item (either fuel or water)
        if ("item_bone".equals(bone.getName())) {
            ItemStack stackToRender = ItemStack.f_41583_;

            // Get the fuel slot
            ItemStack fuelStack = blockEntity.getItemHandler().getStackInSlot(1); // Fuel slot (index 1)
            // Slot 1 takes priority over slot 0.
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
                // Paired with the pop below so the item transforms do not reach later bones.
                poseStack.m_85836_();

                // Adjust item position to be more in the center of the block
                poseStack.m_85837_(0.0, 0.4, 0.0);  // Moved up on the y-axis

                boolean isLit = blockEntity.m_58900_().m_61143_(SteamGenerator.LIT);
                float speedMultiplier = isLit ? 2.0f : 0.5f;  // Faster spin when lit, slower otherwise

                float time = blockEntity.m_58904_().m_46467_() + partialTick;
                // Lit gives 4 degrees per tick, a full turn every 90 ticks; idle gives 1 degree
                // per tick.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 2.0f * speedMultiplier));

                poseStack.m_85841_(0.625f, 0.625f, 0.625f);

                // The item uses the original packedLight, so it does not pulse with the bones.
                Minecraft.m_91087_().m_91291_().m_269128_(stackToRender, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), (int) blockEntity.m_58899_().m_121878_());
                poseStack.m_85849_();
            }
        }
    }

    @Override
    public RenderType getRenderType(SteamGeneratorBlockEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Every bone of this model is drawn with the render type built from the texture, whatever
        // buffer source is passed.
        return RenderType.m_110473_(texture);
    }
}
