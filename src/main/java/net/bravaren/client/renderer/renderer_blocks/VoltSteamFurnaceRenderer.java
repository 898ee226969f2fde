/*
 * Draws the furnace block entity through a GeckoLib model and, while the entity reports working,
 * pulses the light used for its bones. It also draws up to seven item stacks right after the bone
 * named "base". For each bone, renderRecursively adjusts the light and hands off to the parent
 * renderer. For that one bone it then calls renderItemsOnTop, which asks selectStackToRender which
 * stack to show at each of its seven positions. The texture is one fixed file for every furnace.
 */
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
import net.bravaren.block.BlockEntity.VoltSteamFurnaceBlockEntity;
import net.bravaren.client.model.VoltSteamFurnaceModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class VoltSteamFurnaceRenderer extends GeoBlockRenderer<VoltSteamFurnaceBlockEntity> {
    public VoltSteamFurnaceRenderer(BlockEntityRendererProvider.Context context) {
        super(new VoltSteamFurnaceModel());
    }

    @Override
    public void renderRecursively(@NotNull PoseStack poseStack, @NotNull VoltSteamFurnaceBlockEntity blockEntity, @NotNull GeoBone bone,
                                RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                                int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // light begins as the incoming packedLight and is replaced only while the entity is
        // working and m_58904_() is non-null. The items drawn later still get the original
        // packedLight, not this value.
        int light = packedLight;

        if (blockEntity.isWorking() && blockEntity.m_58904_() != null) {
            // Adding partialTick to m_46467_() keeps the pulse moving smoothly between ticks
            // rather than jumping once per tick.
            float time = blockEntity.m_58904_().m_46467_() + partialTick;

            // The factor swings between 0.7 and 1.0: sin = 1 gives 0.85 + 0.15 = 1.0, and sin = -1
            // gives 0.85 - 0.15 = 0.7.
            float brightnessFactor = (float)(0.85 + Math.sin(time * 0.1f) * 0.15);

            // Pulsing block light while working; sky light is left at zero
            int animatedBlockLight = (int)(15 * brightnessFactor);
            // The int cast truncates, so block light runs from 10 (15 * 0.7 = 10.5) up to 15,
            // which is 160 to 240 after the shift by 4.
            light = (animatedBlockLight << 4);
        }

        super.renderRecursively(poseStack, blockEntity, bone, renderType, bufferSource, buffer, isReRender, partialTick, light, packedOverlay, red, green, blue, alpha);

        // Items are drawn only after the bone named exactly "base"; if the model has no such bone,
        // no items appear.
        if ("base".equals(bone.getName())) {
            renderItemsOnTop(poseStack, blockEntity, bufferSource, packedLight, partialTick);
        }
    }

    private void renderItemsOnTop(PoseStack poseStack, VoltSteamFurnaceBlockEntity blockEntity,
                                  MultiBufferSource bufferSource, int packedLight, float partialTick) {
        // Indices 0-3 are the four top stacks and 4-6 the three side stacks; an empty stack from
        // selectStackToRender is skipped before any transform.
        for (int i = 0; i < 7; i++) {
            ItemStack stack = selectStackToRender(i, blockEntity);
            if (stack.m_41619_()) continue;

            // Every transform for this item sits between m_85836_ here and m_85849_ at the end of
            // the loop, so one item's offset, scale and spin never carry into the next.
            poseStack.m_85836_();

            // Top items sit at height 1.05 on a 2x2 grid at half scale: x is 0.21875 or -0.21875,
            // and z is 0.0625 for indices 0-1 or -0.25 for indices 2-3.
            if (i < 4) {
                float x, z;
                switch (i) {
                    case 0: x = 0.21875F; z = 0.0625F; break;
                    case 1: x = -0.21875F; z = 0.0625F; break;
                    case 2: x = 0.21875F; z = -0.25F; break;
                    case 3: x = -0.21875F; z = -0.25F; break;
                    default: x = 0.5F; z = 0.5F;
                }

                poseStack.m_252880_(x, 1.05F, z);

                poseStack.m_85841_(0.5F, 0.5F, 0.5F);

                poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(0.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(0.0F));
            } else {
                float y, z;
                switch (i) {
                    // Side items step down a column: with the 0.1 added below, y becomes 0.6,
                    // 0.475 and 0.35 for indices 4, 5 and 6, with z near zero and scale 0.7.
                    case 4: y = 0.5F; z = -0.03125F; break;
                    case 5: y = 0.375F; z = -0.015625F; break;
                    case 6: y = 0.25F; z = -0.03125F; break;
                    default: y = 0.5F; z = 0.5F;
                }

                poseStack.m_252880_(0.0F, y + 0.1f, z);

                poseStack.m_85841_(0.7F, 0.7F, 0.7F);

                poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(0.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(0.0F));
            }

            boolean isWorking = blockEntity.isWorking();
            // With m_58904_() null the time is 0, so every item is drawn with no spin.
            float time = blockEntity.m_58904_() != null ? blockEntity.m_58904_().m_46467_() + partialTick : 0;

            // The spin angle is time times a rate: at time 100, a working top item turns 50, a
            // working side item 125, and any idle item 25.
            if (i < 4) {
                if (isWorking) {
                    float workingSpeed = 0.5F;
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(time * workingSpeed));
                } else {
                    float idleSpeed = 0.25f;
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(time * idleSpeed));
                }
            } else {
                if (isWorking) {
                    float workingSpeed = 1.25F;
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(time * workingSpeed));
                } else {
                    float idleSpeed = 0.25F;
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(time * idleSpeed));
                }
            }

            ItemDisplayContext displayContext = i < 4 ? ItemDisplayContext.GROUND : ItemDisplayContext.FIXED;

            // Items use the unmodified packedLight and overlay 0; the last argument is m_121878_()
            // of m_58899_() cast to int.
            Minecraft.m_91087_().m_91291_().m_269128_(
                    stack,
                    displayContext,
                    packedLight,
                    0,
                    poseStack,
                    bufferSource,
                    blockEntity.m_58904_(),
                    (int)blockEntity.m_58899_().m_121878_()
            );

            poseStack.m_85849_();
        }
    }

    @Override
    public RenderType getRenderType(VoltSteamFurnaceBlockEntity animatable, @Nullable ResourceLocation texture,
                                    @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only the texture argument picks the render type; bufferSource and partialTick play no
        // part.
        return RenderType.m_110452_(texture);
    }

    @Override
    public ResourceLocation getTextureLocation(VoltSteamFurnaceBlockEntity blockEntity) {
        // Every furnace uses this single texture, whatever its working state.
        return ResourceLocation.fromNamespaceAndPath("bravaren", "textures/block/voltsteam_furnace.png");
    }

    /**
     * Indices 0-3 read item-handler slots 0-3 directly. Indices 4-6 pair input slot i with output
     * slot i + 3, so index 5 reads slots 5 and 8.
     */
    private ItemStack selectStackToRender(int slotIndex, VoltSteamFurnaceBlockEntity blockEntity) {
        boolean isWorking = blockEntity.isWorking();

        if (slotIndex < 4) {
            ItemStack currentStack = blockEntity.getItemHandler().getStackInSlot(slotIndex);
            return currentStack;
        }

        else if (slotIndex < 7) {
            int inputSlot = slotIndex;
            int outputSlot = slotIndex + 3;

            ItemStack inputStack = blockEntity.getItemHandler().getStackInSlot(inputSlot);
            ItemStack outputStack = blockEntity.getItemHandler().getStackInSlot(outputSlot);

            // While working, a non-empty output wins only while flashTicks is above 0. Otherwise
            // the input is shown if present, else the output, which may itself be empty and is
            // then skipped by the caller.
            if (isWorking) {
                if (blockEntity.flashTicks > 0 && !outputStack.m_41619_()) {
                    return outputStack;
                }

                if (!inputStack.m_41619_()) {
                    return inputStack;
                }

                return outputStack;
            } else {
                // When idle, flashTicks is ignored and the input is always preferred over the
                // output.
                if (!inputStack.m_41619_()) {
                    return inputStack;
                }

                return outputStack;
            }
        }

        return blockEntity.getItemHandler().getStackInSlot(slotIndex);
    }
}
