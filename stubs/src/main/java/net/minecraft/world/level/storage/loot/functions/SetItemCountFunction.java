// Stand-in for Minecraft 1.20.1: not the real library; the "set_count" loot function.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider value;
    private final boolean add;

    private SetItemCountFunction(NumberProvider value, boolean add) {
        this.value = value;
        this.add = add;
    }

    /** setCount(value) */
    public static LootItemFunction.Builder m_165412_(NumberProvider value) {
        // Only the replacing form exists here; Minecraft also offers setCount(value, add) and
        // per-function conditions.
        return () -> new SetItemCountFunction(value, false);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:set_count");
        json.add("count", value.toJson());
        json.addProperty("add", add);
        return json;
    }
}
