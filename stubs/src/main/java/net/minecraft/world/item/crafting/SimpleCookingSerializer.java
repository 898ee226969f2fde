// Stand-in for Minecraft 1.20.1: not the real library; reads cooking recipes (group, category, ingredient, result, experience, cookingtime).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final int defaultCookingTime;
    private final CookieBaker<T> factory;

    public SimpleCookingSerializer(CookieBaker<T> factory, int defaultCookingTime) {
        this.defaultCookingTime = defaultCookingTime;
        this.factory = factory;
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        String group = json.has("group") ? json.get("group").getAsString() : "";
        CookingBookCategory category = CookingBookCategory.f_244271_.m_262792_(
                json.has("category") ? json.get("category").getAsString() : null, CookingBookCategory.MISC);
        // Minecraft requires the ingredient to be a JSON object or array and throws otherwise;
        // this stub passes it on unchecked.
        JsonElement ing = json.get("ingredient");
        Ingredient ingredient = Ingredient.m_288218_(ing, false);
        ItemStack result;
        if (json.get("result").isJsonObject()) {
            result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
        } else {
            String resultId = json.get("result").getAsString();
            // An unknown id is not checked here; Minecraft throws an IllegalStateException for it.
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(resultId));
            result = new ItemStack(item);
        }
        float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
        int cookingTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime;
        return factory.m_44352_(id, group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        CookingBookCategory category = CookingBookCategory.values()[buffer.m_130242_()];
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        ItemStack result = buffer.m_130267_();
        float experience = buffer.readFloat();
        int cookingTime = buffer.m_130242_();
        return factory.m_44352_(id, group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130070_(recipe.f_43728_);
        buffer.m_130130_(recipe.m_245534_().ordinal());
        recipe.f_43729_.m_43923_(buffer);
        buffer.m_130055_(recipe.f_43730_);
        buffer.writeFloat(recipe.f_43731_);
        buffer.m_130130_(recipe.f_43732_);
    }

    public interface CookieBaker<T extends AbstractCookingRecipe> {
        T m_44352_(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
