// Stand-in for Minecraft 1.20.1: not the real library; text is measured as 6 pixels a character with a 9 pixel line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
