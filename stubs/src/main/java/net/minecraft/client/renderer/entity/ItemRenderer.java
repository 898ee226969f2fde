// Stand-in for Minecraft 1.20.1: not the real library; item rendering draws nothing and keeps the stacks it was given.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final List<ItemStack> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
        rendered.add(stack);
    }

    /** Stand-in: the stacks rendered so far, in order (the caller may clear the list). */
    public List<ItemStack> renderedStacks() {
        return rendered;
    }
}
