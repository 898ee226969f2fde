/*
 * Draws an animated orange glint quad over an item stack when m_41793_ is true and the string form
 * of m_41785_ contains "hot". renderHotGlint builds a time value and a buffer for
 * HOT_GLINT_TEXTURE and passes them to renderGlintQuad. That method spins and scrolls one unit
 * quad inside its own pushed pose, so the caller's pose stack ends as it began.
 */
package net.bravaren.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class CustomItemRenderer {

    public static final ResourceLocation HOT_GLINT_TEXTURE = new ResourceLocation("bravaren", "textures/misc/hot_glint.png");

    public static void renderHotGlint(PoseStack poseStack, MultiBufferSource bufferSource, ItemStack stack, 
                                    int packedLight, int packedOverlay) {
        if (stack.m_41793_() && stack.m_41785_().toString().contains("hot")) {
            Minecraft mc = Minecraft.m_91087_();
            
            // Time is the m_46467_ value of f_91073_, or 0 when that field is null, plus m_91296_,
            // so it keeps advancing between whole ticks.
            float time = (mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0L) + mc.m_91296_();
            
            RenderType renderType = RenderType.m_110470_(HOT_GLINT_TEXTURE);
            VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
            
            renderGlintQuad(poseStack, vertexConsumer, time, packedLight, packedOverlay);
        }
    }
    
    private static void renderGlintQuad(PoseStack poseStack, VertexConsumer vertexConsumer, 
                                      float time, int packedLight, int packedOverlay) {

        poseStack.m_85836_();
        
        // The quad turns two degrees per unit of time, so a full turn takes 180 units.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 2.0f));
        
        float u0 = 0.0f;
        float u1 = 1.0f;
        float v0 = 0.0f;
        float v1 = 1.0f;
        
        // The scroll offset repeats every 10 units of time. At time 25 it is 0.5, which moves both
        // u and v from 0..1 to 0.5..1.5.
        float animOffset = (time * 0.1f) % 1.0f;
        u0 += animOffset;
        u1 += animOffset;
        v0 += animOffset;
        v1 += animOffset;
        
        float size = 1.0f;
        float half = size / 2.0f;
        

        // The corners ramp from (255,120,20) to (255,200,60) and (255,220,120) and back, all at
        // alpha 200.
        int alpha = 200;
        int r = 255;
        int g = 120; 
        int b = 20;
        

        
        // Corners run bottom-left, bottom-right, top-right, top-left around the origin, each with
        // a +z normal. The matrix is read after the push, so the rotation applies to every corner.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -half, -half, 0)
                .m_6122_(r, g, b, alpha)
                .m_7421_(u0, v1)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();
                
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), half, -half, 0)
                .m_6122_(r, g + 80, b + 40, alpha)
                .m_7421_(u1, v1)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();
                
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), half, half, 0)
                .m_6122_(r, g + 100, b + 100, alpha)
                .m_7421_(u1, v0)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();
                
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -half, half, 0)
                .m_6122_(r, g, b, alpha)
                .m_7421_(u0, v0)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(0, 0, 1)
                .m_5752_();
        
        // This pop balances the earlier push; without it the spin would carry over into whatever
        // the caller draws next.
        poseStack.m_85849_();
    }
}
