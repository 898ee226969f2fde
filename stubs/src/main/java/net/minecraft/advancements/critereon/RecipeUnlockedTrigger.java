// Stand-in for Minecraft 1.20.1: not the real library; the "recipe_unlocked" criterion for one recipe id.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * The recipe_unlocked criterion, whose only condition is one recipe id.
 */
public class RecipeUnlockedTrigger {
    static final ResourceLocation f_63715_ = new ResourceLocation("recipe_unlocked");

    /** unlocked(recipeId) */
    public static TriggerInstance m_63728_(ResourceLocation recipe) {
        return new TriggerInstance(recipe);
    }

    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ResourceLocation recipe;

        public TriggerInstance(ResourceLocation recipe) {
            this.recipe = recipe;
        }

        @Override
        public ResourceLocation m_7294_() {
            return f_63715_;
        }

        @Override
        public JsonObject m_7683_() {
            JsonObject json = new JsonObject();
            json.addProperty("recipe", recipe.toString());
            return json;
        }
    }
}
