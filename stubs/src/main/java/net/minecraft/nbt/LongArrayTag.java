// Stand-in for Minecraft 1.20.1: not the real library; keeps a long array.
package net.minecraft.nbt;

import java.util.Arrays;

public class LongArrayTag implements Tag {
    private final long[] data;
    public LongArrayTag(long[] data) { this.data = data; }
    public long[] m_128851_() { return data; }
    @Override public byte m_7060_() { return 12; }
    @Override public Tag m_6426_() { return new LongArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Minecraft prints 1L,2L inside the brackets; this stub nests Arrays.toString.
     */
    @Override public String toString() { return "[L;" + Arrays.toString(data) + "]"; }
}
