// Stand-in for Minecraft 1.20.1: not the real library; matches items by id list or by item tag.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Matches items by an id set or an item tag, and writes whichever is set as predicate JSON.
 */
public class ItemPredicate {
    @Nullable
    private final TagKey<Item> tag;
    @Nullable
    private final Set<Item> items;

    public ItemPredicate(@Nullable TagKey<Item> tag, @Nullable Set<Item> items) {
        this.tag = tag;
        this.items = items;
    }

    /** serializeToJson */
    public JsonObject m_45048_() {
        // Only items and tag are kept; Minecraft's predicate also has count, durability,
        // enchantment, potion and NBT conditions.
        JsonObject json = new JsonObject();
        if (items != null) {
            JsonArray array = new JsonArray();
            for (Item item : items) {
                array.add(BuiltInRegistries.f_257033_.m_7981_(item).toString());
            }
            json.add("items", array);
        }
        if (tag != null) {
            json.addProperty("tag", tag.m_203868_().toString());
        }
        return json;
    }

    public static class Builder {
        @Nullable
        private Set<Item> items;
        @Nullable
        private TagKey<Item> tag;

        /** item() */
        public static Builder m_45068_() {
            return new Builder();
        }

        /** of(items...) */
        public Builder m_151445_(ItemLike... items) {
            Set<Item> set = new LinkedHashSet<>();
            for (ItemLike item : items) {
                set.add(item.m_5456_());
            }
            this.items = set;
            return this;
        }

        /** of(tag) */
        public Builder m_204145_(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        /** build */
        public ItemPredicate m_45077_() {
            return new ItemPredicate(tag, items);
        }
    }
}
