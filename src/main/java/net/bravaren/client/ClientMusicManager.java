package net.bravaren.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.bravaren.sounds.ModSounds;

import org.slf4j.Logger;

/**
 * Keeps at most one RAD world ambience instance alive, through the static currentSound field that
 * both methods share.
 */
public class ClientMusicManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static RadWorldMusicSound currentSound = null;

    public static class RadWorldMusicSound extends AbstractTickableSoundInstance {
        public RadWorldMusicSound() {
            super(ModSounds.RAD_WORLD_AMBIENCE.get(), SoundSource.AMBIENT, RandomSource.m_216327_());
            this.f_119578_ = true; // Loop the music
            this.f_119579_ = 0; // No delay
            this.f_119582_ = true; // Position relative to the listener
            this.f_119580_ = SoundInstance.Attenuation.NONE; // No distance attenuation
        }

        /**
         * Left empty, so the sound keeps the settings from the constructor for its whole life.
         */
        @Override
        public void m_7788_() {
            // nothing to update, keeps playing
        }
    }

    public static void playRadWorldMusic() {
        LOGGER.info("Attempting to play RAD World music.");
        Minecraft minecraft = Minecraft.m_91087_();
        // A new instance is queued only when none exists, the current one reports m_7801_()
        // true, or the sound manager no longer has it active. Otherwise the call only logs.
        if (currentSound == null || currentSound.m_7801_() || !minecraft.m_91106_().m_120403_(currentSound)) {
            currentSound = new RadWorldMusicSound();
            minecraft.m_91106_().m_120367_(currentSound);
            LOGGER.info("RAD World music started.");
        } else {
            LOGGER.info("RAD World music is already playing.");
        }
    }

    public static void stopRadWorldMusic() {
        LOGGER.info("Attempting to stop RAD World music.");
        if (currentSound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(currentSound);
            // Clearing the field lets the next playRadWorldMusic call start a fresh instance
            // instead of reusing the stopped one.
            currentSound = null;
            LOGGER.info("RAD World music stopped.");
        } else {
            LOGGER.info("No RAD World music is currently playing to stop.");
        }
    }
}
