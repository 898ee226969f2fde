// Stand-in for Minecraft 1.20.1: not the real library; a sound to play, with its attenuation kinds.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation {
        NONE, LINEAR
    }
}
