// Stand-in for Brigadier: not the real library; a text message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
