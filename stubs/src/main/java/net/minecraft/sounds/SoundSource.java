// Stand-in for Minecraft 1.20.1: not the real library; the sound categories the mod names.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS, AMBIENT
}
