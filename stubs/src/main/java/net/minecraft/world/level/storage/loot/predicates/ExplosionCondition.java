// Stand-in for Minecraft 1.20.1: not the real library; the "survives_explosion" condition.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/**
 * Unlike Minecraft's condition, this stub never tests explosion survival.
 */
public class ExplosionCondition implements LootItemCondition {
    private static final ExplosionCondition INSTANCE = new ExplosionCondition();

    /** survivesExplosion() */
    public static LootItemCondition.Builder m_81661_() {
        return () -> INSTANCE;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:survives_explosion");
        return json;
    }
}
