/*
 * Renders a two-block-tall GeckoLib table. Both halves draw the same model, with the upper half at
 * 30% alpha. A render layer lays the block entity's work item flat on top of the lower half. The
 * constructor registers that layer, and the layer passes any non-empty stack to the private
 * helper. The helper returns early for upper-half block entities, so each table shows the item
 * only once.
 */
package net.bravaren.client.renderer.renderer_blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.bravaren.block.BlockEntity.MakeshiftTableBlockEntity;
import net.bravaren.client.model.MakeshiftTableModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MakeshiftTableRenderer extends GeoBlockRenderer<MakeshiftTableBlockEntity> {

    public MakeshiftTableRenderer(BlockEntityRendererProvider.Context context) {
        super(new MakeshiftTableModel());
        addRenderLayer(new WorkItemLayer(this));
    }

    /**
     * All transforms happen between a push and a pop, so the translation, rotations and scale
     * apply only to this item and do not carry into later drawing.
     */
    private void renderWorkItem(PoseStack poseStack, MultiBufferSource bufferSource, MakeshiftTableBlockEntity blockEntity, ItemStack stack, int packedLight, int packedOverlay, float partialTick) {
        BlockState state = blockEntity.m_58900_();
        // Only the lower half draws the item. The upper block entity returns here, so a table
        // never shows two copies.
        if (state.m_61143_(BlockStateProperties.f_61401_) != DoubleBlockHalf.LOWER) {
            return;
        }

        Direction facing = state.m_61143_(BlockStateProperties.f_61374_);
        // The offset that follows is (-1/32, 15/16, -1/8) in block units. It lifts the item to
        // 15/16 of a block, about the table top, and shifts it slightly toward negative X and Z.
        poseStack.m_85836_();

        // Push items closer to the back of the table
        poseStack.m_85837_(-0.03125, 0.9375, -0.125);

        // Rotate based on facing
        float rotationAngle = switch (facing) {
            // Every facing, including the default branch, maps to 90 degrees, so the item's yaw is
            // the same whichever way the table faces.
            case NORTH -> 90;
            case EAST -> 90;
            case SOUTH -> 90;
            case WEST -> 90;
            default -> 90;
        };

        // Apply rotation for item
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationAngle));

        // Tilt the item to lay face up
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90)); // Tilt the item so it faces upward
        poseStack.m_252781_(Axis.f_252436_.m_252977_(0));
        // The order of the rotations matters: a yaw of 90, then a pitch of 90 that lays the item
        // flat, then a roll of 90 about Z. The 0-degree yaw just before adds no turn.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90));  // Additional rotation to adjust item flow

        poseStack.m_85841_(0.6f, 0.6f, 0.6f);  // Scaled down to 60% of original size

        // Uses the light and overlay values handed to the layer. The seed is the block position
        // packed into a long and cast to int.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), (int) blockEntity.m_58899_().m_121878_());

        poseStack.m_85849_();
    }

    /**
     * Alpha is the only argument changed, so the same geometry renders for both halves, just
     * fainter on top.
     */
    @Override
    public void renderRecursively(PoseStack poseStack, MakeshiftTableBlockEntity blockEntity, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        BlockState state = blockEntity.m_58900_();

        // Render the upper half semi-transparent
        if (state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER) {
            alpha = 0.3F;
        }

        super.renderRecursively(poseStack, blockEntity, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void preRender(PoseStack poseStack, MakeshiftTableBlockEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * This is a non-static inner class, so its render method can call the enclosing renderer's
     * private helper directly.
     */
    private class WorkItemLayer extends GeoRenderLayer<MakeshiftTableBlockEntity> {

        WorkItemLayer(GeoRenderer<MakeshiftTableBlockEntity> renderer) {
            super(renderer);
        }

        @Override
        public void render(PoseStack poseStack, MakeshiftTableBlockEntity blockEntity, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
            ItemStack stack = blockEntity.getWorkItem();
            // An empty work item draws nothing, leaving only the table model visible.
            if (stack.m_41619_()) {
                return;
            }

            renderWorkItem(poseStack, bufferSource, blockEntity, stack, packedLight, packedOverlay, partialTick);
        }

    }
}
