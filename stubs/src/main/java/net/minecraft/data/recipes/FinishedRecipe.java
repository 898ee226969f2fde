// Stand-in for Minecraft 1.20.1: not the real library; a recipe ready to be written as JSON, with its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

import javax.annotation.Nullable;

public interface FinishedRecipe {
    /** serializeRecipeData */
    void m_7917_(JsonObject json);

    /** serializeRecipe: "type" (the serializer's id) plus the recipe data. */
    default JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", BuiltInRegistries.f_256769_.m_7981_(m_6637_()).toString());
        m_7917_(json);
        return json;
    }

    /** getId */
    ResourceLocation m_6445_();

    /** getType */
    RecipeSerializer<?> m_6637_();

    /** serializeAdvancement */
    @Nullable
    JsonObject m_5860_();

    /** getAdvancementId */
    @Nullable
    ResourceLocation m_6448_();
}
