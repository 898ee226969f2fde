// Stand-in for Minecraft 1.20.1: not the real library; keeps the serialized name of enum values.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
