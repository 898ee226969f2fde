// Stand-in for Minecraft 1.20.1: not the real library; an inclusive [min, max] range (nothing reads it here).
package net.minecraft.util.valueproviders;

public class UniformInt extends IntProvider {
    private UniformInt() { }

    public static UniformInt m_146622_(int min, int max) {
        return new UniformInt();
    }
}
