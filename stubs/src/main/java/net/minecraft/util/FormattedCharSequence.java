// Stand-in for Minecraft 1.20.1: not the real library; keeps the plain text of a line ready to draw.
package net.minecraft.util;

public interface FormattedCharSequence {
    /** Stand-in: the plain text of the sequence. */
    String text();

    static FormattedCharSequence of(String text) { return () -> text; }
}
