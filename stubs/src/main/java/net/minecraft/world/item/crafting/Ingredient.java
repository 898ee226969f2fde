// Stand-in for Minecraft 1.20.1: not the real library; matches stacks by item or item tag, from code, JSON or the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;
    @Nullable
    private ItemStack[] itemStacks;

    protected Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> list = new ArrayList<>();
        // Empty stacks such as air are kept; vanilla's of drops them, and when none are left it
        // returns the shared empty ingredient.
        for (ItemLike item : items) list.add(new ItemStack(item));
        return m_43921_(list);
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return m_43921_(Arrays.asList(stacks));
    }

    private static Ingredient m_43921_(List<ItemStack> stacks) {
        return new Ingredient(stacks, List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // A null stack throws here; vanilla's test returns false for null.
        if (m_43947_()) {
            return stack.m_41619_();
        }
        for (ItemStack s : stacks) {
            if (stack.m_150930_(s.m_41720_())) return true;
        }
        for (TagKey<Item> tag : tags) {
            if (stack.m_204117_(tag)) return true;
        }
        return false;
    }

    public ItemStack[] m_43908_() {
        if (itemStacks == null) {
            Set<Item> seen = new LinkedHashSet<>();
            List<ItemStack> out = new ArrayList<>();
            for (ItemStack s : stacks) {
                out.add(s);
                seen.add(s.m_41720_());
            }
            for (TagKey<Item> tag : tags) {
                for (Item item : BuiltInRegistries.f_257033_) {
                    if (tag.contains(item) && seen.add(item)) out.add(new ItemStack(item));
                }
            }
            itemStacks = out.toArray(new ItemStack[0]);
        }
        return itemStacks;
    }

    public boolean m_43947_() {
        return stacks.isEmpty() && tags.isEmpty();
    }

    public JsonElement m_43942_() {
        List<JsonObject> values = new ArrayList<>();
        for (ItemStack s : stacks) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_())));
            values.add(o);
        }
        for (TagKey<Item> tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.m_203868_().toString());
            values.add(o);
        }
        if (values.size() == 1) {
            return values.get(0);
        }
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        return m_288218_(json, true);
    }

    public static Ingredient m_288218_(@Nullable JsonElement json, boolean allowEmpty) {
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        // allowEmpty is ignored, and a null element throws NullPointerException; vanilla throws a
        // JsonParseException for null, and for an empty array when allowEmpty is false.
        if (json.isJsonObject()) {
            readValue(json.getAsJsonObject(), stacks, tags);
        } else {
            for (JsonElement e : json.getAsJsonArray()) {
                readValue(e.getAsJsonObject(), stacks, tags);
            }
        }
        return new Ingredient(stacks, tags);
    }

    private static void readValue(JsonObject json, List<ItemStack> stacks, List<TagKey<Item>> tags) {
        if (json.has("item")) {
            stacks.add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(json.get("item").getAsString()))));
        } else {
            tags.add(ItemTags.create(new ResourceLocation(json.get("tag").getAsString())));
        }
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] items = m_43908_();
        buffer.m_130130_(items.length);
        for (ItemStack s : items) buffer.m_130055_(s);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int n = buffer.m_130242_();
        List<ItemStack> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(buffer.m_130267_());
        return m_43921_(list);
    }
}
