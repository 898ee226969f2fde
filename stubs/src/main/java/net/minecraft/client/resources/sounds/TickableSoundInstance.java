// Stand-in for Minecraft 1.20.1: not the real library; a sound ticked while it plays until it reports stopped.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
