// Stand-in for Minecraft 1.20.1: not the real library; something that receives command feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void m_213846_(Component component);

    default boolean m_6999_() {
        return true;
    }

    default boolean m_7028_() {
        return true;
    }
}
