// Stand-in for Minecraft 1.20.1: not the real library; no audio, but keeps which sound instances are playing and ticks them.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        if (sound instanceof TickableSoundInstance tickable && tickable.m_7801_()) {
            return;
        }
        if (!playing.contains(sound)) {
            playing.add(sound);
        }
    }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    /** Stand-in: the client tick; ticks playing tickable sounds and drops the stopped ones. */
    public void tick() {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) {
                    playing.remove(sound);
                }
            }
        }
    }

    /** Stand-in: the sounds playing now, in start order. */
    public List<SoundInstance> getPlaying() {
        return Collections.unmodifiableList(playing);
    }
}
