// Stand-in for Minecraft 1.20.1: not the real library; keeps one short.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    public static ShortTag m_128963_(short v) { return new ShortTag(v); }
    @Override public byte m_7060_() { return 2; }
    @Override public Number m_8103_() { return data; }
    @Override public String toString() { return data + "s"; }
}
