// Stand-in for Minecraft 1.20.1: not the real library; an entity model base, nothing is drawn.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
