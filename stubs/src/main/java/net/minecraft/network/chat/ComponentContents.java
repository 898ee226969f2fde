// Stand-in for Minecraft 1.20.1: not the real library; the text part of a component.
package net.minecraft.network.chat;

public interface ComponentContents {
    ComponentContents f_237124_ = new net.minecraft.network.chat.contents.LiteralContents("");

    /** Stand-in: the plain text of these contents (the English text for a translatable). */
    String text();
}
