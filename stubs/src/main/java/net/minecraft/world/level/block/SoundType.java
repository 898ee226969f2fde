// Stand-in for Minecraft 1.20.1: not the real library; the block sound groups the mod names (sounds are not played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56743_ = new SoundType();
}
