// Stand-in for Minecraft 1.20.1: not the real library; an ingredient-list recipe that matches a grid in any arrangement.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation f_44242_;
    final String f_44243_;
    final CraftingBookCategory f_244198_;
    final ItemStack f_44244_;
    final NonNullList<Ingredient> f_44245_;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.f_44242_ = id;
        this.f_44243_ = group;
        this.f_244198_ = category;
        this.f_44244_ = result;
        this.f_44245_ = ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_44242_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44077_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return f_44244_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return f_44245_;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack s = container.m_8020_(i);
            if (!s.m_41619_()) inputs.add(s);
        }
        if (inputs.size() != f_44245_.size()) {
            return false;
        }
        return assign(inputs, new boolean[inputs.size()], 0);
    }

    /** Gives each ingredient its own input stack, trying every choice. */
    private boolean assign(List<ItemStack> inputs, boolean[] used, int ingredient) {
        if (ingredient == f_44245_.size()) {
            return true;
        }
        Ingredient ing = f_44245_.get(ingredient);
        for (int i = 0; i < inputs.size(); i++) {
            if (!used[i] && ing.test(inputs.get(i))) {
                used[i] = true;
                if (assign(inputs, used, ingredient + 1)) return true;
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return f_44244_.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= f_44245_.size();
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(
                    json.has("category") ? json.get("category").getAsString() : null, CraftingBookCategory.MISC);
            // Minecraft throws when the list is empty or holds more ingredients than a 3 by 3 grid
            // has slots; this stub accepts any count.
            JsonArray array = json.getAsJsonArray("ingredients");
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < array.size(); i++) {
                ingredients.add(Ingredient.m_288218_(array.get(i), false));
            }
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            return new ShapelessRecipe(id, group, category, result, ingredients);
        }

        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            String group = buffer.m_130277_();
            CraftingBookCategory category = CraftingBookCategory.values()[buffer.m_130242_()];
            int n = buffer.m_130242_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(n, Ingredient.f_43901_);
            for (int i = 0; i < n; i++) ingredients.set(i, Ingredient.m_43940_(buffer));
            return new ShapelessRecipe(id, group, category, buffer.m_130267_(), ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapelessRecipe recipe) {
            buffer.m_130070_(recipe.f_44243_);
            buffer.m_130130_(recipe.f_244198_.ordinal());
            buffer.m_130130_(recipe.f_44245_.size());
            for (Ingredient ing : recipe.f_44245_) ing.m_43923_(buffer);
            buffer.m_130055_(recipe.f_44244_);
        }
    }
}
