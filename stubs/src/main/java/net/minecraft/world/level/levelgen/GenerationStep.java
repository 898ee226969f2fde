// Stand-in for Minecraft 1.20.1: not the real library; the feature decoration step the mod names.
package net.minecraft.world.level.levelgen;

import java.util.Locale;

public class GenerationStep {
    public enum Decoration {
        UNDERGROUND_ORES;

        /** getSerializedName */
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
