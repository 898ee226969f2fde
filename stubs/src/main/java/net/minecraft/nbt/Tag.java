// Stand-in for Minecraft 1.20.1: not the real library; keeps the NBT tag type id, copy and string form.
package net.minecraft.nbt;

public interface Tag {
    int f_178196_ = 3;  // TAG_INT
    int f_178203_ = 10; // TAG_COMPOUND

    byte m_7060_();
    Tag m_6426_();
    default String m_7916_() { return toString(); }
}
