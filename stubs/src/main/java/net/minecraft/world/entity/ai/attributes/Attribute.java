// Stand-in for Minecraft 1.20.1: not the real library; an attribute, known by its identity.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
