// Stand-in for Minecraft 1.20.1: not the real library; an int range (nothing draws from it here).
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
