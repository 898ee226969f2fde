// Stand-in for Minecraft 1.20.1: not the real library; the "alternatives" entry: the first child whose conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import java.util.ArrayList;
import java.util.List;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = children;
    }

    @Override
    protected String type() {
        return "minecraft:alternatives";
    }

    /**
     * The stub only writes its children as JSON; picking the first child whose conditions pass is
     * done by LootTable's JSON reader.
     */
    @Override
    protected void writeFields(JsonObject json) {
        JsonArray array = new JsonArray();
        children.forEach(c -> array.add(c.toJson()));
        json.add("children", array);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... entries) {
            this.entries.addAll(List.of(entries));
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public Builder m_7170_(LootPoolEntryContainer.Builder<?> alternative) {
            entries.add(alternative);
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            List<LootPoolEntryContainer> built = new ArrayList<>();
            entries.forEach(e -> built.add(e.m_7512_()));
            return new AlternativesEntry(built, List.copyOf(conditions));
        }
    }
}
