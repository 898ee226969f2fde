// Stand-in for Minecraft 1.20.1: not the real library; a loot table written as JSON, and drops rolled from a loot table JSON on the class path.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import javax.annotation.Nullable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LootTable {
    @Nullable
    private final LootContextParamSet paramSet;
    @Nullable
    private final ResourceLocation randomSequence;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    LootTable(@Nullable LootContextParamSet paramSet, @Nullable ResourceLocation randomSequence, List<LootPool> pools,
              List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.randomSequence = randomSequence;
        this.pools = pools;
        this.functions = functions;
    }

    /** lootTable() */
    public static Builder m_79147_() {
        return new Builder();
    }

    /** Stand-in: the table as loot table JSON. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) {
            json.addProperty("type", paramSet.getId().toString());
        }
        JsonArray poolsJson = new JsonArray();
        pools.forEach(p -> poolsJson.add(p.toJson()));
        if (!pools.isEmpty()) {
            json.add("pools", poolsJson);
        }
        if (!functions.isEmpty()) {
            JsonArray array = new JsonArray();
            functions.forEach(f -> array.add(f.toJson()));
            json.add("functions", array);
        }
        if (randomSequence != null) {
            json.addProperty("random_sequence", randomSequence.toString());
        }
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        @Nullable
        private LootContextParamSet paramSet;
        @Nullable
        private ResourceLocation randomSequence;

        /** withPool */
        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        /** setParamSet */
        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        /** setRandomSequence */
        public Builder m_287223_(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        @Nullable
        public ResourceLocation getRandomSequence() {
            return randomSequence;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        @Override
        public Builder m_5577_() {
            return this;
        }

        /** build */
        public LootTable m_79167_() {
            return new LootTable(paramSet, randomSequence, List.copyOf(pools), List.copyOf(functions));
        }
    }

    // ---- stand-in evaluation of loot table JSON (used for block drops) ----

    private static final Random RANDOM = new Random();

    /**
     * Stand-in: rolls data/<ns>/loot_tables/<path>.json from the class path with the given parameters
     * (TOOL for silk touch / fortune).
     */
    public static List<ItemStack> dropsFromData(ResourceLocation tableId, LootParams.Builder params) {
        // This reader exists only in the stub: a shared java.util.Random drives every draw rather
        // than the level's random sequences, and stacks above the item's max stack size are not
        // split as the real table splits them.
        String path = "data/" + tableId.m_135827_() + "/loot_tables/" + tableId.m_135815_() + ".json";
        InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path);
        List<ItemStack> drops = new ArrayList<>();
        JsonObject table;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            table = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ItemStack tool = params.m_287159_(LootContextParams.f_81463_);
        if (table.has("pools")) {
            for (JsonElement poolElement : table.getAsJsonArray("pools")) {
                JsonObject pool = poolElement.getAsJsonObject();
                if (!conditionsPass(pool, tool)) {
                    continue;
                }
                // Only rolls is drawn; bonus_rolls and the functions of the pool and of the table
                // are not applied, unlike the real pool.
                int rolls = intNumber(pool.get("rolls"));
                for (int i = 0; i < rolls; i++) {
                    List<JsonObject> candidates = new ArrayList<>();
                    for (JsonElement entry : pool.getAsJsonArray("entries")) {
                        JsonObject chosen = resolveEntry(entry.getAsJsonObject(), tool);
                        if (chosen != null) {
                            candidates.add(chosen);
                        }
                    }
                    // Quality and luck are ignored; each candidate counts with its weight, or 1 if
                    // it has none.
                    JsonObject pick = pickWeighted(candidates);
                    if (pick != null) {
                        ItemStack stack = itemFrom(pick, tool);
                        if (!stack.m_41619_()) {
                            drops.add(stack);
                        }
                    }
                }
            }
        }
        return drops;
    }

    @Nullable
    private static JsonObject resolveEntry(JsonObject entry, @Nullable ItemStack tool) {
        if (!conditionsPass(entry, tool)) {
            return null;
        }
        String type = entry.get("type").getAsString();
        // Only alternatives is expanded; group and sequence entries are not, and any other entry
        // comes back as it is and is read for an item name.
        if (type.equals("minecraft:alternatives")) {
            for (JsonElement child : entry.getAsJsonArray("children")) {
                JsonObject resolved = resolveEntry(child.getAsJsonObject(), tool);
                if (resolved != null) {
                    return resolved;
                }
            }
            return null;
        }
        return entry;
    }

    @Nullable
    private static JsonObject pickWeighted(List<JsonObject> candidates) {
        int total = 0;
        for (JsonObject c : candidates) {
            total += c.has("weight") ? c.get("weight").getAsInt() : 1;
        }
        if (total <= 0) {
            return null;
        }
        int roll = RANDOM.nextInt(total);
        for (JsonObject c : candidates) {
            roll -= c.has("weight") ? c.get("weight").getAsInt() : 1;
            if (roll < 0) {
                return c;
            }
        }
        return null;
    }

    private static ItemStack itemFrom(JsonObject entry, @Nullable ItemStack tool) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.get("name").getAsString()));
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject function = f.getAsJsonObject();
                if (!conditionsPass(function, tool)) {
                    continue;
                }
                // Only set_count and the ore_drops formula of apply_bonus act here; the real
                // game's other functions and bonus formulas are skipped.
                switch (function.get("function").getAsString()) {
                    case "minecraft:set_count" -> {
                        int value = intNumber(function.get("count"));
                        boolean add = function.has("add") && function.get("add").getAsBoolean();
                        count = add ? count + value : value;
                    }
                    case "minecraft:apply_bonus" -> {
                        int level = enchantmentLevel(tool, function.get("enchantment").getAsString());
                        if (level > 0 && "minecraft:ore_drops".equals(function.get("formula").getAsString())) {
                            count *= Math.max(0, RANDOM.nextInt(level + 2) - 1) + 1;
                        }
                    }
                    default -> {
                    }
                }
            }
        }
        return new ItemStack(item, count);
    }

    private static boolean conditionsPass(JsonObject json, @Nullable ItemStack tool) {
        if (!json.has("conditions")) {
            return true;
        }
        for (JsonElement c : json.getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            String kind = condition.get("condition").getAsString();
            // Only match_tool is tested; every other condition kind passes here, where the real
            // game evaluates it.
            if (kind.equals("minecraft:match_tool")) {
                if (!toolMatches(condition.getAsJsonObject("predicate"), tool)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean toolMatches(JsonObject predicate, @Nullable ItemStack tool) {
        if (tool.m_41619_()) {
            return false;
        }
        if (predicate.has("enchantments")) {
            for (JsonElement e : predicate.getAsJsonArray("enchantments")) {
                JsonObject ench = e.getAsJsonObject();
                // Only the enchantments list and a minimum level are read; maximum levels and the
                // predicate's other tool fields are not checked.
                int min = ench.has("levels") && ench.getAsJsonObject("levels").has("min")
                        ? ench.getAsJsonObject("levels").get("min").getAsInt() : 1;
                if (enchantmentLevel(tool, ench.get("enchantment").getAsString()) < min) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int enchantmentLevel(@Nullable ItemStack tool, String enchantmentId) {
        if (tool.m_41619_()) {
            return 0;
        }
        Enchantment enchantment = BuiltInRegistries.f_256876_.m_7745_(new ResourceLocation(enchantmentId));
        return enchantment == null ? 0 : EnchantmentHelper.m_44843_(enchantment, tool);
    }

    /** A loot number as an int: constants floored, uniform ranges drawn evenly from floor(min)..floor(max). */
    private static int intNumber(JsonElement json) {
        if (json.isJsonPrimitive()) {
            return (int) Math.floor(json.getAsDouble());
        }
        JsonObject object = json.getAsJsonObject();
        String type = object.has("type") ? object.get("type").getAsString() : "minecraft:constant";
        if (type.equals("minecraft:uniform")) {
            int min = intNumber(object.get("min"));
            int max = intNumber(object.get("max"));
            return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
        }
        return object.has("value") ? (int) Math.floor(object.get("value").getAsDouble()) : 0;
    }
}
