// Stand-in for Brigadier: not the real library; read-only view of a reader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();
}
