// Stand-in for Minecraft 1.20.1: not the real library; keeps a double position read through x/y/z getters.
package net.minecraft.core;

public interface Position {
    double m_7096_();
    double m_7098_();
    double m_7094_();
}
