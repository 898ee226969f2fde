// Stand-in for Minecraft 1.20.1: not the real library; reads recipes from JSON and the network, and the vanilla serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the shaped, shapeless and four cooking serializers; vanilla also has
 * stonecutting, smithing and the special crafting serializers.
 */
public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> f_44076_ = m_44098_("crafting_shaped", new ShapedRecipe.Serializer());
    RecipeSerializer<ShapelessRecipe> f_44077_ = m_44098_("crafting_shapeless", new ShapelessRecipe.Serializer());
    SimpleCookingSerializer<SmeltingRecipe> f_44091_ = m_44098_("smelting", new SimpleCookingSerializer<>(SmeltingRecipe::new, 200));
    SimpleCookingSerializer<BlastingRecipe> f_44092_ = m_44098_("blasting", new SimpleCookingSerializer<>(BlastingRecipe::new, 100));
    SimpleCookingSerializer<SmokingRecipe> f_44093_ = m_44098_("smoking", new SimpleCookingSerializer<>(SmokingRecipe::new, 100));
    SimpleCookingSerializer<CampfireCookingRecipe> f_44094_ = m_44098_("campfire_cooking", new SimpleCookingSerializer<>(CampfireCookingRecipe::new, 100));

    T m_6729_(ResourceLocation id, JsonObject json);

    @Nullable
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
        return Registry.m_122965_(BuiltInRegistries.f_256769_, new ResourceLocation("minecraft", name), serializer);
    }
}
