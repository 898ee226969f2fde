// Stand-in for Minecraft 1.20.1: not the real library; the "item" loot entry.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.List;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    /** lootTableItem(item) */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return new ItemBuilder(item.m_5456_());
    }

    @Override
    protected String type() {
        return "minecraft:item";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("name", BuiltInRegistries.f_257033_.m_7981_(item).toString());
        super.writeFields(json);
    }

    static class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) {
            this.item = item;
        }

        @Override
        protected ItemBuilder m_6897_() {
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            // The stub keeps no quality, which the real entry takes alongside the weight.
            return new LootItem(item, weight, List.copyOf(conditions), List.copyOf(functions));
        }
    }
}
