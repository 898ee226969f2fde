// Stand-in for Minecraft 1.20.1: not the real library; keeps an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    @Override public byte m_7060_() { return 9; }
    public int m_7264_() { return type; }

    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        l.type = type;
        for (Tag t : list) l.list.add(t.m_6426_());
        return l;
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    /**
     * Mismatched element types are accepted here; Minecraft's ListTag throws
     * UnsupportedOperationException.
     */
    @Override public void add(int i, Tag t) { if (list.isEmpty()) type = t.m_7060_(); list.add(i, t); }

    public CompoundTag m_128728_(int i) { return (CompoundTag) list.get(i); }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString().replace(", ", ","); }
    @Override public String m_7916_() { return toString(); }
}
