// Stand-in for Minecraft 1.20.1: not the real library; keeps one float.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag m_128343_(float v) { return new FloatTag(v); }
    @Override public byte m_7060_() { return 5; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "f"; }
}
