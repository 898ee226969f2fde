// Stand-in for Minecraft 1.20.1: not the real library; keeps experience and recipe rewards.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewards of experience and recipe ids, written as advancement reward JSON.
 */
public class AdvancementRewards {
    public static final AdvancementRewards f_9978_ = new AdvancementRewards(0, List.of());

    private final int experience;
    private final List<ResourceLocation> recipes;

    public AdvancementRewards(int experience, List<ResourceLocation> recipes) {
        this.experience = experience;
        this.recipes = recipes;
    }

    /** serializeToJson (null for no rewards) */
    public JsonElement m_9997_() {
        // Empty rewards give null here even when they are not the shared instance; Minecraft
        // writes an empty object for those.
        if (this == f_9978_ || experience == 0 && recipes.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        if (experience != 0) {
            json.addProperty("experience", experience);
        }
        if (!recipes.isEmpty()) {
            JsonArray array = new JsonArray();
            recipes.forEach(r -> array.add(r.toString()));
            json.add("recipes", array);
        }
        return json;
    }

    public static class Builder {
        private int experience;
        private final List<ResourceLocation> recipes = new ArrayList<>();

        /** recipe(id) */
        public static Builder m_10009_(ResourceLocation recipe) {
            return new Builder().m_10011_(recipe);
        }

        /** addRecipe */
        public Builder m_10011_(ResourceLocation recipe) {
            recipes.add(recipe);
            return this;
        }

        /** build */
        public AdvancementRewards m_10004_() {
            return new AdvancementRewards(experience, List.copyOf(recipes));
        }
    }
}
