// Stand-in for Minecraft 1.20.1: not the real library; a loot condition, written as JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    /** Stand-in: {"condition": ..., ...} */
    JsonObject toJson();

    interface Builder {
        /** build */
        LootItemCondition m_6409_();
    }
}
