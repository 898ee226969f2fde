// Stand-in for Minecraft 1.20.1: not the real library; a sprite whose UV range is the whole texture (0..1).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    public float m_118409_() {
        return 0.0F;
    }

    public float m_118410_() {
        return 1.0F;
    }

    public float m_118411_() {
        return 0.0F;
    }

    public float m_118412_() {
        return 1.0F;
    }
}
