// Stand-in for Minecraft 1.20.1: not the real library; a loot pool entry with its conditions, written as JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Minecraft's entry, this stub never tests its conditions to decide whether the entry runs;
 * it only writes them into the JSON.
 */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = conditions;
    }

    /** Stand-in: {"type": ..., ..., "conditions": [...]} */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        writeFields(json);
        if (!conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            conditions.forEach(c -> array.add(c.toJson()));
            json.add("conditions", array);
        }
        return json;
    }

    protected abstract String type();

    protected abstract void writeFields(JsonObject json);

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T m_6897_();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return m_6897_();
        }

        @Override
        public T m_5577_() {
            return m_6897_();
        }

        /** otherwise(alternative): this entry, else the other */
        public AlternativesEntry.Builder m_7170_(Builder<?> alternative) {
            return new AlternativesEntry.Builder(this, alternative);
        }

        /** build */
        public abstract LootPoolEntryContainer m_7512_();
    }
}
