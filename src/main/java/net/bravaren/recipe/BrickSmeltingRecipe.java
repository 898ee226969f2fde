/*
 * Defines a cooking recipe that tests only the first container slot against its ingredient, plus a
 * serializer that builds it from a JSON recipe file or from a network buffer and writes it back.
 * JSON parsing fills in defaults for missing fields and accepts the result either as an object or
 * as a bare item id. The network read method must consume exactly what the write method puts out,
 * in the same order. The serializer instance comes from ModRecipeSerializers, and the Type
 * singleton is what ModRecipes registers.
 */
package net.bravaren.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class BrickSmeltingRecipe extends AbstractCookingRecipe {

    /**
     * Kept alongside the copy handed to the superclass so the network write method can put the
     * category on the wire.
     */
    private final CookingBookCategory bookCategory;

    public BrickSmeltingRecipe(
            ResourceLocation id,
            String group,
            CookingBookCategory category,
            Ingredient ingredient,
            ItemStack result,
            float experience,
            int cookingTime
    ) {
        // Type.INSTANCE is passed as the recipe type, the same object ModRecipes registers under
        // brick_smelting.
        super(Type.INSTANCE, id, group, category, ingredient, result, experience, cookingTime);
        this.bookCategory = category;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Only slot 0 is checked and the level is ignored, so any container whose first stack
        // passes the ingredient test matches.
        return this.f_43729_.test(container.m_8020_(0));
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Looked up through the registry object on each call, so this only works once
        // ModRecipeSerializers has been registered.
        return ModRecipeSerializers.BRICK_SMELTING.get();
    }

    public static class Type implements RecipeType<BrickSmeltingRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "brick_smelting";
    }

    public static class Serializer implements RecipeSerializer<BrickSmeltingRecipe> {

        private final int defaultCookingTime = 200;

        @Override
        public BrickSmeltingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            String group = GsonHelper.m_13851_(json, "group", "");
            // With no category key the lookup gets null, and CookingBookCategory.MISC is passed as
            // the fallback.
            CookingBookCategory category = CookingBookCategory.f_244271_.m_262792_(GsonHelper.m_13851_(json, "category", null), CookingBookCategory.MISC);
            Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));

            // Safely parse the result item (either as JSON object or string)
            ItemStack result;
            // Anything other than a JSON object, including a missing key, takes the string branch,
            // which reads result as an item id.
            if (json.has("result") && json.get("result").isJsonObject()) {
                // If result is a JSON object, parse using ShapedRecipe
                result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            } else {
                // If result is just a string, parse the item directly
                String resultId = GsonHelper.m_13906_(json, "result");
                // An id not in the item registry throws JsonSyntaxException, so the recipe fails
                // to load instead of producing an empty stack; the string form always yields a
                // stack of one item.
                Item resultItem = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation(resultId))
                        .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + resultId + "'"));
                result = new ItemStack(resultItem);
            }

            float experience = GsonHelper.m_13820_(json, "experience", 0.0F);
            // A file without cookingtime gets 200, and one without experience gets 0.0.
            int cookingTime = GsonHelper.m_13824_(json, "cookingtime", defaultCookingTime);

            return new BrickSmeltingRecipe(recipeId, group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public BrickSmeltingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads fields in the exact order m_6178_ writes them: group, category, ingredient,
            // result, experience, cooking time; a field added to one method must go at the same
            // position in the other.
            String group = buffer.m_130277_();
            CookingBookCategory category = buffer.m_130066_(CookingBookCategory.class);
            Ingredient ingredient = Ingredient.m_43940_(buffer);
            ItemStack result = buffer.m_130267_();
            float experience = buffer.readFloat();
            int cookingTime = buffer.m_130242_();

            return new BrickSmeltingRecipe(recipeId, group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, BrickSmeltingRecipe recipe) {
            buffer.m_130070_(recipe.f_43728_);
            // The category read from the JSON is written here, so the receiving side gets the same
            // category.
            buffer.m_130068_(recipe.bookCategory);
            recipe.f_43729_.m_43923_(buffer);
            buffer.m_130055_(recipe.f_43730_);
            buffer.writeFloat(recipe.f_43731_);
            buffer.m_130130_(recipe.f_43732_);
        }
    }
}
