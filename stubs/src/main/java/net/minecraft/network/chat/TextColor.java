// Stand-in for Minecraft 1.20.1: not the real library; keeps an RGB value.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;
    private TextColor(int value) { this.value = value; }
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return String.format("#%06X", value); }
}
