// Stand-in for Minecraft 1.20.1: not the real library; the context a shape is asked in (no shape reads its entity here).
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
    static final EntityCollisionContext EMPTY = new EntityCollisionContext();

}
