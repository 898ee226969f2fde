// Stand-in for Minecraft 1.20.1: not the real library; a loot function, written as JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    /** Stand-in: {"function": ..., ...} */
    JsonObject toJson();

    interface Builder {
        /** build */
        LootItemFunction m_7453_();
    }
}
