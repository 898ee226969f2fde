package net.bravaren.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds the texture location used for the hot item glint
 */
public class HotItemRenderer {
    // Resource locations for textures
    public static final ResourceLocation HOT_GLINT_TEXTURE = new ResourceLocation("bravaren", "textures/misc/hot_glint.png");
}
