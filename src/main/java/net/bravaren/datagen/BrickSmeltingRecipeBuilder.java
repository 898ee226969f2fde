/*
 * Generates a brick smelting recipe and hands it on as a FinishedRecipe that writes its own JSON.
 * A caller creates the builder with brickSmelting or the constructor, adds criteria with
 * unlockedBy and an optional group, then calls save with the recipe id. save adds a parent, a
 * reward and two more criteria to the builder's advancement, then wraps all the fields in a
 * Result. The Result is given the same advancement builder object, so the advancement JSON it
 * returns reflects that builder's contents at the moment it is asked.
 */
package net.bravaren.datagen;

import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.bravaren.recipe.ModRecipeSerializers;

public class BrickSmeltingRecipeBuilder {
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    /**
     * Holds the criteria from every unlockedBy call together with the ones save adds, and the
     * Result reads from this same builder.
     */
    private final Advancement.Builder advancement = Advancement.Builder.m_138353_();
    /**
     * Stays null unless group is called; save turns null into an empty string, and the JSON writer
     * then leaves the group key out.
     */
    private String group;

    public BrickSmeltingRecipeBuilder(ItemLike pResult, Ingredient pIngredient, float pExperience, int pCookingTime) {
        // The result is kept as an Item obtained from the given ItemLike, so an ItemLike such as a
        // block can be passed and its item form is what gets written as the result.
        this.result = pResult.m_5456_();
        this.ingredient = pIngredient;
        this.experience = pExperience;
        this.cookingTime = pCookingTime;
    }

    /**
     * Static entry point that reorders its arguments into the constructor's order: result,
     * ingredient, experience, cooking time.
     */
    public static BrickSmeltingRecipeBuilder brickSmelting(Ingredient pIngredient, RecipeCategory pCategory, ItemLike pResult, float pExperience, int pCookingTime) {
        return new BrickSmeltingRecipeBuilder(pResult, pIngredient, pExperience, pCookingTime);
    }

    /**
     * Adds one named criterion to this recipe's unlock advancement and returns the same builder so
     * calls can be chained before save.
     */
    public BrickSmeltingRecipeBuilder unlockedBy(String pCriterionName, CriterionTriggerInstance pCriterionTrigger) {
        this.advancement.m_138386_(pCriterionName, pCriterionTrigger);
        return this;
    }

    public BrickSmeltingRecipeBuilder group(String pGroupName) {
        this.group = pGroupName;
        return this;
    }

    /**
     * Completes the unlock advancement and passes the recipe on. The advancement gets the
     * recipes/root parent in the minecraft namespace, a criterion tied to this recipe being
     * unlocked, a reward built from the recipe id, a requirements strategy that decides how the
     * criteria combine, and a criterion for holding the result. That last name is has_ plus the
     * path of the result's item registry id, so a result whose id path is tin_ingot gives
     * has_tin_ingot.
     */
    public void save(Consumer<FinishedRecipe> pFinishedRecipeConsumer, ResourceLocation pRecipeId) {
        this.advancement
            .m_138396_(new ResourceLocation("minecraft", "recipes/root"))
            .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(pRecipeId))
            .m_138354_(AdvancementRewards.Builder.m_10009_(pRecipeId))
            .m_138360_(RequirementsStrategy.f_15979_)
            .m_138386_(
                "has_" + BuiltInRegistries.f_257033_.m_7981_(this.result).m_135815_(),
                InventoryChangeTrigger.TriggerInstance.m_43199_(this.result)
            );

        // The advancement id passed here is derived from the recipe id using the "recipes/"
        // string, so each recipe's unlock advancement is filed under a recipes/ path.
        pFinishedRecipeConsumer.accept(
            new BrickSmeltingRecipeBuilder.Result(
                pRecipeId,
                this.group == null ? "" : this.group,
                this.ingredient,
                this.result,
                this.experience,
                this.cookingTime,
                this.advancement,
                pRecipeId.m_246208_("recipes/")
            )
        );
    }

    /**
     * Fixed values for one recipe, all assigned once in the constructor; only the advancement
     * builder is an object shared with the builder that made it.
     */
    public static class Result implements FinishedRecipe {
        private final ResourceLocation id;
        private final String group;
        private final Ingredient ingredient;
        private final Item result;
        private final float experience;
        private final int cookingTime;
        private final Advancement.Builder advancement;
        private final ResourceLocation advancementId;

        public Result(
                ResourceLocation pId,
                String pGroup,
                Ingredient pIngredient,
                Item pResult,
                float pExperience,
                int pCookingTime,
                Advancement.Builder pAdvancement,
                ResourceLocation pAdvancementId
            ) {
            this.id = pId;
            this.group = pGroup;
            this.ingredient = pIngredient;
            this.result = pResult;
            this.experience = pExperience;
            this.cookingTime = pCookingTime;
            this.advancement = pAdvancement;
            this.advancementId = pAdvancementId;
        }

        @Override
        public void m_7917_(@Nonnull JsonObject pJson) {
            // An empty group, the value save substitutes for a null one, produces no group key at
            // all.
            if (!this.group.isEmpty()) {
                pJson.addProperty("group", this.group);
            }
            // The ingredient is written in its own JSON form, so an item, a tag or several
            // alternatives all fit under this one key.
            pJson.add("ingredient", this.ingredient.m_43942_());
            // The result is written as the full namespaced id string taken from the item registry,
            // namespace and path joined by a colon.
            pJson.addProperty("result", BuiltInRegistries.f_257033_.m_7981_(this.result).toString());
            pJson.addProperty("experience", this.experience);
            // The key is spelled cookingtime; whatever reads this JSON for the brick smelting
            // serializer must use the same spelling.
            pJson.addProperty("cookingtime", this.cookingTime);
        }

        @Override
        public ResourceLocation m_6445_() {
            return this.id;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            // Ties this JSON to the mod's brick smelting serializer, fetched from its registry
            // entry each time this is called.
            return ModRecipeSerializers.BRICK_SMELTING.get();
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            // Builds the advancement JSON from the shared builder at the time of the call, so the
            // criteria added by unlockedBy and save are all included.
            return this.advancement.m_138400_();
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            // The id set by save; a Result built through save always has a value here despite the
            // nullable annotation.
            return this.advancementId;
        }
    }
}
