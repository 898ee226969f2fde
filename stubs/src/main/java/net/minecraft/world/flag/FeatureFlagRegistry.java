// Stand-in for Minecraft 1.20.1: not the real library; knows every flag.
package net.minecraft.world.flag;

public final class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    FeatureFlagRegistry(FeatureFlagSet all) {
        this.all = all;
    }

    public FeatureFlagSet m_247355_() {
        return all;
    }
}
