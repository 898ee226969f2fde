// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla attributes the mod and items name.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22283_ = new Attribute();
}
