// Stand-in for Minecraft 1.20.1: not the real library; a pattern recipe that matches a crafting grid at any offset, mirrored too.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final int f_44146_;
    final int f_44147_;
    final NonNullList<Ingredient> f_44148_;
    final ItemStack f_44149_;
    private final ResourceLocation f_44150_;
    final String f_44151_;
    final CraftingBookCategory f_244575_;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
                        NonNullList<Ingredient> ingredients, ItemStack result) {
        this.f_44150_ = id;
        this.f_44151_ = group;
        this.f_244575_ = category;
        this.f_44146_ = width;
        this.f_44147_ = height;
        this.f_44148_ = ingredients;
        this.f_44149_ = result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_44150_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44076_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return f_44149_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return f_44148_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width >= f_44146_ && height >= f_44147_;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int x = 0; x <= container.m_39347_() - f_44146_; x++) {
            for (int y = 0; y <= container.m_39346_() - f_44147_; y++) {
                if (matches(container, x, y, true) || matches(container, x, y, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int offX, int offY, boolean mirrored) {
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int rx = x - offX;
                int ry = y - offY;
                Ingredient want = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < f_44146_ && ry < f_44147_) {
                    want = mirrored ? f_44148_.get(f_44146_ - rx - 1 + ry * f_44146_) : f_44148_.get(rx + ry * f_44146_);
                }
                if (!want.test(container.m_8020_(x + y * container.m_39347_()))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        return f_44149_.m_41777_();
    }

    public static ItemStack m_151274_(JsonObject json) {
        // Unlike Minecraft, which throws on an unknown or air item, this stub does no check on the
        // id.
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.get("item").getAsString()));
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemStack(item, count);
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(
                    json.has("category") ? json.get("category").getAsString() : null, CraftingBookCategory.MISC);
            Map<String, Ingredient> key = new HashMap<>();
            // Unlike Minecraft, which throws on a key symbol that is not one character or is a
            // space, this stub accepts any key.
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
                key.put(e.getKey(), Ingredient.m_288218_(e.getValue(), false));
            }
            key.put(" ", Ingredient.f_43901_);
            // Minecraft throws on an empty pattern, more than three rows or columns, rows of
            // unequal length, a symbol missing from the key or an unused key; none of these is
            // checked here.
            String[] pattern = shrink(patternFromJson(json.getAsJsonArray("pattern")));
            int width = pattern[0].length();
            int height = pattern.length;
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    ingredients.set(x + width * y, key.get(pattern[y].substring(x, x + 1)));
                }
            }
            ItemStack result = m_151274_(json.getAsJsonObject("result"));
            return new ShapedRecipe(id, group, category, width, height, ingredients, result);
        }

        private static String[] patternFromJson(JsonArray array) {
            String[] rows = new String[array.size()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = array.get(i).getAsString();
            }
            return rows;
        }

        private static String[] shrink(String[] rows) {
            int left = Integer.MAX_VALUE;
            int right = 0;
            int top = 0;
            int emptyBottom = 0;
            for (int i = 0; i < rows.length; i++) {
                String row = rows[i];
                int first = firstNonSpace(row);
                int last = lastNonSpace(row);
                left = Math.min(left, first);
                right = Math.max(right, last);
                if (last < 0) {
                    if (top == i) top++;
                    emptyBottom++;
                } else {
                    emptyBottom = 0;
                }
            }
            // Minecraft returns an empty array when every row is blank; this stub has no such
            // case.
            String[] out = new String[rows.length - emptyBottom - top];
            for (int i = 0; i < out.length; i++) {
                out[i] = rows[i + top].substring(left, right + 1);
            }
            return out;
        }

        private static int firstNonSpace(String row) {
            int i = 0;
            while (i < row.length() && row.charAt(i) == ' ') i++;
            return i;
        }

        private static int lastNonSpace(String row) {
            int i = row.length() - 1;
            while (i >= 0 && row.charAt(i) == ' ') i--;
            return i;
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();
            String group = buffer.m_130277_();
            CraftingBookCategory category = CraftingBookCategory.values()[buffer.m_130242_()];
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < ingredients.size(); i++) ingredients.set(i, Ingredient.m_43940_(buffer));
            // Minecraft also reads a show-notification flag after the result and writes it in
            // m_6178_; this stub's format ends with the result.
            ItemStack result = buffer.m_130267_();
            return new ShapedRecipe(id, group, category, width, height, ingredients, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            buffer.m_130130_(recipe.f_44146_);
            buffer.m_130130_(recipe.f_44147_);
            buffer.m_130070_(recipe.f_44151_);
            buffer.m_130130_(recipe.f_244575_.ordinal());
            for (Ingredient ing : recipe.f_44148_) ing.m_43923_(buffer);
            buffer.m_130055_(recipe.f_44149_);
        }
    }
}
