// Stand-in for Minecraft 1.20.1: not the real library; a loot number, written as JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    /** Stand-in: this number as loot table JSON. */
    JsonElement toJson();
}
