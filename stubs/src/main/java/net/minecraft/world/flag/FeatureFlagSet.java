// Stand-in for Minecraft 1.20.1: not the real library; a set of feature flags (only the vanilla one exists; nothing reads it).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
