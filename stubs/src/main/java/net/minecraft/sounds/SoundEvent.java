// Stand-in for Minecraft 1.20.1: not the real library; a sound event (the sound itself is a no-op).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private SoundEvent() {
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(); }
}
