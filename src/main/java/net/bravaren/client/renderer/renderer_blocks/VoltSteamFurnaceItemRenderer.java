/*
 * Draws the volt steam furnace block item with its own GeckoLib item model. The render override
 * passes every argument unchanged to the parent, so the output matches GeckoLib's default item
 * rendering.
 */
package net.bravaren.client.renderer.renderer_blocks;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.bravaren.client.model.VoltSteamFurnaceItemModel;
import net.bravaren.item.custom.VoltSteamFurnaceBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class VoltSteamFurnaceItemRenderer extends GeoItemRenderer<VoltSteamFurnaceBlockItem> {
    public VoltSteamFurnaceItemRenderer() {
        super(new VoltSteamFurnaceItemModel());
    }

    /**
     * Currently a pure pass-through, left as the place to add per-context transforms before or
     * after the parent draws.
     */
    @Override
    public void m_108829_(ItemStack itemStack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        super.m_108829_(itemStack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
    }
}
