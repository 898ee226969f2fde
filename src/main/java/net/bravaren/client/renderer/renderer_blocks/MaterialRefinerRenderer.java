/*
 * Renders the material refiner model through GeckoLib and makes it pulse with light while the
 * block is working or while its flash counter is above zero. At the bone named item_bone it spins
 * the chosen stack on three axes. During a flash that stack comes from slot 1; otherwise it comes
 * from slot 0, falling back to slot 1 when slot 0 is empty.
 */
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
import net.bravaren.block.BlockEntity.MaterialRefinerBlockEntity;
import net.bravaren.block.custom.MaterialRefiner;
import net.bravaren.client.model.MaterialRefinerModel;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class MaterialRefinerRenderer extends GeoBlockRenderer<MaterialRefinerBlockEntity> {

    public MaterialRefinerRenderer(BlockEntityRendererProvider.Context context) {
        super(new MaterialRefinerModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, MaterialRefinerBlockEntity blockEntity, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        int baseLight = 128;
        int light = packedLight;

        // The sine of game time times 0.1 swings the factor between 0.8 and 1.0. Block light then
        // truncates to 12 through 15 and packs to 192 through 240, with sky light zero. For
        // example, a factor of 0.9 gives 13, which packs to 208.
        if (blockEntity.m_58900_().m_61143_(MaterialRefiner.WORKING) || blockEntity.flashTicks > 0) {
            float time = (blockEntity.m_58904_().m_46467_() + partialTick) * 0.1f;
            float brightnessFactor = (float) (Math.sin(time) * 0.1 + 0.9);
            int animatedBlockLight = (int) (15.0f * brightnessFactor);
            light = 0 | (animatedBlockLight << 4);
        }

        // The pulsing light reaches only the model. The item drawn below still uses the original
        // packed light.
        super.renderRecursively(poseStack, blockEntity, bone, renderType, bufferSource, buffer, isReRender, partialTick, light, packedOverlay, red, green, blue, alpha);

        if ("item_bone".equals(bone.getName())) {
            ItemStack stackToRender = ItemStack.f_41583_;
            // A flash shows slot 1 only when slot 1 holds something. If both slots are empty, the
            // fallback returns an empty stack and nothing is drawn.
            if (blockEntity.flashTicks > 0 && !blockEntity.getStackInSlot(1).m_41619_()) {
                stackToRender = blockEntity.getStackInSlot(1);
            } else {
                ItemStack inputStack = blockEntity.getStackInSlot(0);
                if (!inputStack.m_41619_()) {
                    stackToRender = inputStack;
                } else {
                    stackToRender = blockEntity.getStackInSlot(1);
                }
            }

            if (!stackToRender.m_41619_()) {
                // Push and pop keep the lift, spin and scale from affecting the pose used by later
                // bones.
                poseStack.m_85836_();
                poseStack.m_85837_(0.0, 0.4, 0.0);

                boolean isWorking = blockEntity.m_58900_().m_61143_(MaterialRefiner.WORKING);
                // The angles grow with game time. While working, ten ticks in, X has turned 80, Y
                // 120 and Z 160 degrees. When idle, each angle is one eighth of that.
                float speedMultiplier = isWorking ? 4.0f : 0.5f;

                float time = blockEntity.m_58904_().m_46467_() + partialTick;
                poseStack.m_252781_(Axis.f_252529_.m_252977_(time * 2.0f * speedMultiplier));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 3.0f * speedMultiplier));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 4.0f * speedMultiplier));

                poseStack.m_85841_(0.625f, 0.625f, 0.625f);

                Minecraft.m_91087_().m_91291_().m_269128_(stackToRender, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), (int) blockEntity.m_58899_().m_121878_());
                poseStack.m_85849_();
            }
        }
    }
}
