// Stand-in for Minecraft 1.20.1: not the real library; the render layer of a block is not kept (nothing is drawn).
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    public static void setRenderLayer(Block block, RenderType type) {
    }

}
