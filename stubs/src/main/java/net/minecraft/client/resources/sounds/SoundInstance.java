// Stand-in for Minecraft 1.20.1: not the real library; a sound to play, with its attenuation kinds.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();

    enum Attenuation {
        NONE, LINEAR
    }
}
