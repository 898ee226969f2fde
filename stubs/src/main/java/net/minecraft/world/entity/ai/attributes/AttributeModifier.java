// Stand-in for Minecraft 1.20.1: not the real library; an attribute modifier (its values are not read).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
    }

    public enum Operation { ADDITION }
}
