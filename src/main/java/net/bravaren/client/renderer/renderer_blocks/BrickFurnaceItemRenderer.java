/*
 * Animates a BrickFurnaceBlockEntity each frame. selectStackToRender picks the input or output
 * stack, which floats at the block centre and is nudged 0.1 toward the block's facing; it spins
 * faster and bobs more while the furnace is lit. When lit, two extra passes run after the item's
 * pose is popped: a cross of two fire quads, and a tinted glow quad that rises and brightens while
 * flashTicks is positive. Facing falls back to NORTH when the state lacks property f_61374_.
 */
package net.bravaren.client.renderer.renderer_blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.bravaren.block.BlockEntity.BrickFurnaceBlockEntity;

import org.joml.Matrix4f;

public class BrickFurnaceItemRenderer implements BlockEntityRenderer<BrickFurnaceBlockEntity> {
    /**
     * Both fire sprites are looked up in this atlas by getFireSprite, and renderFireAnimation
     * alternates between them.
     */
    private static final ResourceLocation FIRE_ATLAS = TextureAtlas.f_118259_;
    private static final ResourceLocation FIRE_TEXTURE_PRIMARY = new ResourceLocation("minecraft", "block/fire_0");
    private static final ResourceLocation FIRE_TEXTURE_SECONDARY = new ResourceLocation("minecraft", "block/fire_1");

    /**
     * The context is not kept; every value is read from the block entity on each call.
     */
    public BrickFurnaceItemRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(BrickFurnaceBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = blockEntity.m_58904_();
        boolean isLit = blockEntity.isLit();
        // With no level the time is just partialTick, so the spin, the hover and the fire flicker
        // stay nearly still.
        long gameTime = level != null ? level.m_46467_() : 0L;
        float animationTime = gameTime + partialTick;

        ItemStack stackToRender = selectStackToRender(blockEntity);
        Direction facing = Direction.NORTH;
        BlockState state = blockEntity.m_58900_();
        if (state.m_61138_(BlockStateProperties.f_61374_)) {
            facing = state.m_61143_(BlockStateProperties.f_61374_);
        }

        // An empty stack skips only the item; the fire passes below still run when the furnace is
        // lit.
        if (!stackToRender.m_41619_()) {
            poseStack.m_85836_();
            poseStack.m_85837_(0.5, 0.5, 0.5);
            translateTowardFacing(poseStack, facing);

            if (isLit) {
                applyActiveItemAnimation(poseStack, animationTime);
            } else {
                applyIdleItemAnimation(poseStack, animationTime);
            }

            // These rotations follow the animation, and the 0.4 scale comes last, so the item
            // shrinks without shortening the earlier centring and facing offsets.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(facing.m_122435_()));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
            poseStack.m_85841_(0.4f, 0.4f, 0.4f);

            Minecraft.m_91087_().m_91291_().m_269128_(stackToRender, ItemDisplayContext.FIXED,
                    packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), (int) blockEntity.m_58899_().m_121878_());

            // Popping before the fire passes keeps the item's spin and scale out of the flames.
            poseStack.m_85849_();
        }

        if (isLit) {
            renderFireAnimation(poseStack, bufferSource, blockEntity, facing, animationTime, packedLight);
            // The glow receives a tenth of the time, so its sway runs ten times slower than the
            // item animation.
            renderFireGlow(poseStack, bufferSource, blockEntity, animationTime * 0.1f, packedLight, packedOverlay);
        }
    }
    
    /**
     * When lit, a non-empty output wins while flashTicks is above 0; otherwise the input wins if
     * it is non-empty. When not lit, the input wins if non-empty. In every other case the output
     * is returned, even when it is empty, and the caller then skips drawing the item.
     */
    private ItemStack selectStackToRender(BrickFurnaceBlockEntity blockEntity) {
        boolean isLit = blockEntity.isLit();
        ItemStack inputStack = blockEntity.getStackInSlot(0);
        ItemStack outputStack = blockEntity.getStackInSlot(2);

        if (isLit) {
            if (blockEntity.flashTicks > 0 && !outputStack.m_41619_()) {
                return outputStack;
            }

            if (!inputStack.m_41619_()) {
                return inputStack;
            }

            return outputStack;
        } else {
            if (!inputStack.m_41619_()) {
                return inputStack;
            }

            return outputStack;
        }
    }
    
    /**
     * Any direction other than the four horizontal ones matches no case and leaves the pose
     * unshifted.
     */
    private void translateTowardFacing(PoseStack poseStack, Direction facing) {
        switch (facing) {
            case NORTH -> poseStack.m_85837_(0, 0, -0.1);
            case SOUTH -> poseStack.m_85837_(0, 0, 0.1);
            case WEST -> poseStack.m_85837_(-0.1, 0, 0);
            case EAST -> poseStack.m_85837_(0.1, 0, 0);
        }
    }

    private void applyActiveItemAnimation(PoseStack poseStack, float time) {
        // At 6 degrees per tick, a full turn takes 60 ticks. The hover swings ±0.02 with a period
        // of about 31 ticks.
        float rotationDegrees = (time * 6.0f) % 360.0f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationDegrees));

        float hover = (float) Math.sin(time * 0.2f) * 0.02f;
        poseStack.m_252880_(0, hover, 0);
    }

    private void applyIdleItemAnimation(PoseStack poseStack, float time) {
        // At 2 degrees per tick, a full turn takes 180 ticks. The hover swings ±0.01 with a period
        // of about 63 ticks.
        float rotationDegrees = (time * 2.0f) % 360.0f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotationDegrees));

        float hover = (float) Math.sin(time * 0.1f) * 0.01f;
        poseStack.m_252880_(0, hover, 0);
    }

    private void renderFireAnimation(PoseStack poseStack, MultiBufferSource bufferSource, BrickFurnaceBlockEntity blockEntity,
                                     Direction facing, float time, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.2, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));

        // Time 0 to just under 4 gives index 0, which uses the primary sprite; 4 to just under 8
        // gives index 1, which uses the secondary. At time 9.5 the index is 2, so the primary
        // sprite shows again.
        boolean usePrimary = ((int) (time / 4.0f)) % 2 == 0;
        TextureAtlasSprite sprite = getFireSprite(usePrimary ? FIRE_TEXTURE_PRIMARY : FIRE_TEXTURE_SECONDARY);
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110463_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        renderFireQuad(matrix, buffer, sprite, packedLight);

        // The second quad is drawn a quarter turn from the first, so the two cross and the flame
        // shows from any side.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
        renderFireQuad(poseStack.m_85850_().m_252922_(), buffer, sprite, packedLight);

        poseStack.m_85849_();
    }
    
    private void renderFireGlow(PoseStack poseStack, MultiBufferSource bufferSource, BrickFurnaceBlockEntity blockEntity,
                               float time, int packedLight, int packedOverlay) {
        TextureAtlasSprite sprite = getFireSprite(FIRE_TEXTURE_PRIMARY);
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110466_());

        poseStack.m_85836_();
        // While flashTicks is positive, the glow sits at 0.52 instead of 0.48 and its alpha rises
        // from 140 to 200.
        poseStack.m_85837_(0.5, (blockEntity.flashTicks > 0) ? 0.52 : 0.48, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(45));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90));

        // Sin and cos at different rates keep the x and z sway out of step, each bounded by ±0.08.
        float swayX = (float) Math.sin(time) * 0.08f;
        float swayZ = (float) Math.cos(time * 0.6f) * 0.08f;
        poseStack.m_252880_(swayX, 0, swayZ);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float size = 0.5f;
        float half = size / 2f;
        float u0 = sprite.m_118409_();
        float u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_();
        float v1 = sprite.m_118412_();

        int alpha = (blockEntity.flashTicks > 0) ? 200 : 140;

        // The corners use the same UV pairing as renderFireQuad, so the quad samples only this
        // sprite's region of the atlas. The tint grades from deep orange to pale yellow.
        buffer.m_252986_(matrix, -half, -half, 0)
                .m_6122_(255, 120, 20, alpha)
                .m_7421_(u0, v1)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, half, -half, 0)
                .m_6122_(255, 200, 60, alpha)
                .m_7421_(u1, v1)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, half, half, 0)
                .m_6122_(255, 220, 120, alpha)
                .m_7421_(u1, v0)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, -half, half, 0)
                .m_6122_(255, 120, 20, alpha)
                .m_7421_(u0, v0)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();

        poseStack.m_85849_();
    }
    
    /**
     * The sprite is looked up again on every call, and the lookup goes through the function
     * returned by m_91258_ for FIRE_ATLAS.
     */
    private TextureAtlasSprite getFireSprite(ResourceLocation texture) {
        return Minecraft.m_91087_()
                .m_91258_(FIRE_ATLAS)
                .apply(texture);
    }
    
    /**
     * Draws an opaque white 0.6 by 0.4 quad, centred on x, that rises from y 0 with an upward
     * normal. Unlike the glow quad, it sets no overlay value.
     */
    private void renderFireQuad(Matrix4f matrix, VertexConsumer buffer, TextureAtlasSprite sprite, int packedLight) {
        float width = 0.6f;
        float height = 0.4f;
        float halfW = width / 2f;

        buffer.m_252986_(matrix, -halfW, 0f, 0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(sprite.m_118409_(), sprite.m_118412_())
                .m_85969_(packedLight)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();

        buffer.m_252986_(matrix, halfW, 0f, 0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(sprite.m_118410_(), sprite.m_118412_())
                .m_85969_(packedLight)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();

        buffer.m_252986_(matrix, halfW, height, 0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(sprite.m_118410_(), sprite.m_118411_())
                .m_85969_(packedLight)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();

        buffer.m_252986_(matrix, -halfW, height, 0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(sprite.m_118409_(), sprite.m_118411_())
                .m_85969_(packedLight)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
    }
}
