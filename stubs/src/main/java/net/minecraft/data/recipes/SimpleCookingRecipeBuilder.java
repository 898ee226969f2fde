// Stand-in for Minecraft 1.20.1: not the real library; builds a cooking recipe (ingredient, result, experience, cooking time) and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.function.Consumer;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final CookingBookCategory bookCategory;
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();
    @Nullable
    private String group;
    private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;

    /**
     * Minecraft's builder chooses the book category by serializer and throws IllegalStateException
     * for a cooking serializer it does not know; this stub has no such check, so any serializer
     * other than the four named in bookCategory gets BLOCKS or MISC from the result's item type.
     */
    private SimpleCookingRecipeBuilder(RecipeCategory category, CookingBookCategory bookCategory, ItemLike result,
                                       Ingredient ingredient, float experience, int cookingTime,
                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        this.category = category;
        this.bookCategory = bookCategory;
        this.result = result.m_5456_();
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    /** generic(ingredient, category, result, experience, cookingTime, serializer) */
    public static SimpleCookingRecipeBuilder m_247607_(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                       float experience, int cookingTime,
                                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        return new SimpleCookingRecipeBuilder(category, bookCategory(serializer, result), result, ingredient, experience, cookingTime, serializer);
    }

    /** blasting */
    public static SimpleCookingRecipeBuilder m_245681_(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                       float experience, int cookingTime) {
        return m_247607_(ingredient, category, result, experience, cookingTime, RecipeSerializer.f_44092_);
    }

    /** smelting */
    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result,
                                                       float experience, int cookingTime) {
        return m_247607_(ingredient, category, result, experience, cookingTime, RecipeSerializer.f_44091_);
    }

    private static CookingBookCategory bookCategory(RecipeSerializer<?> serializer, ItemLike result) {
        Item item = result.m_5456_();
        if (serializer == RecipeSerializer.f_44091_ && item.m_41472_()) {
            return CookingBookCategory.FOOD;
        }
        if (serializer == RecipeSerializer.f_44093_ || serializer == RecipeSerializer.f_44094_) {
            return CookingBookCategory.FOOD;
        }
        return item instanceof BlockItem ? CookingBookCategory.BLOCKS : CookingBookCategory.MISC;
    }

    /** unlockedBy */
    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        advancement.m_138386_(name, trigger);
        return this;
    }

    /** group */
    public SimpleCookingRecipeBuilder m_126145_(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        consumer.accept(new Result(id, group == null ? "" : group, bookCategory, ingredient, result, experience, cookingTime,
                advancement, RecipeBuilder.unlockAdvancement(advancement, category, id), serializer));
    }

    public static class Result implements FinishedRecipe {
        private final ResourceLocation id;
        private final String group;
        private final CookingBookCategory category;
        private final Ingredient ingredient;
        private final Item result;
        private final float experience;
        private final int cookingTime;
        private final Advancement.Builder advancement;
        private final ResourceLocation advancementId;
        private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;

        public Result(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, Item result,
                      float experience, int cookingTime, Advancement.Builder advancement, ResourceLocation advancementId,
                      RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
            this.id = id;
            this.group = group;
            this.category = category;
            this.ingredient = ingredient;
            this.result = result;
            this.experience = experience;
            this.cookingTime = cookingTime;
            this.advancement = advancement;
            this.advancementId = advancementId;
            this.serializer = serializer;
        }

        @Override
        public void m_7917_(JsonObject json) {
            if (!group.isEmpty()) {
                json.addProperty("group", group);
            }
            json.addProperty("category", category.m_7912_());
            json.add("ingredient", ingredient.m_43942_());
            json.addProperty("result", BuiltInRegistries.f_257033_.m_7981_(result).toString());
            json.addProperty("experience", experience);
            json.addProperty("cookingtime", cookingTime);
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            return serializer;
        }

        @Override
        public ResourceLocation m_6445_() {
            return id;
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            return advancement.m_138400_();
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return advancementId;
        }
    }
}
