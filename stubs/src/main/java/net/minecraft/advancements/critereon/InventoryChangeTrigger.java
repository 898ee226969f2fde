// Stand-in for Minecraft 1.20.1: not the real library; the "inventory_changed" criterion with its item predicates.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * The inventory_changed criterion, holding item predicates that it writes under "items" in its
 * conditions.
 */
public class InventoryChangeTrigger {
    static final ResourceLocation f_43146_ = new ResourceLocation("inventory_changed");

    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ItemPredicate[] predicates;

        public TriggerInstance(ItemPredicate[] predicates) {
            this.predicates = predicates;
        }

        /** hasItems(predicates...) */
        public static TriggerInstance m_43197_(ItemPredicate... predicates) {
            return new TriggerInstance(predicates);
        }

        /** hasItems(items...): one predicate per item */
        public static TriggerInstance m_43199_(ItemLike... items) {
            ItemPredicate[] predicates = new ItemPredicate[items.length];
            for (int i = 0; i < items.length; i++) {
                predicates[i] = ItemPredicate.Builder.m_45068_().m_151445_(items[i]).m_45077_();
            }
            return new TriggerInstance(predicates);
        }

        @Override
        public ResourceLocation m_7294_() {
            return f_43146_;
        }

        @Override
        public JsonObject m_7683_() {
            // Only items are written; this stub has no player or slot-count conditions, which
            // Minecraft's trigger also keeps.
            JsonObject json = new JsonObject();
            if (predicates.length > 0) {
                JsonArray items = new JsonArray();
                for (ItemPredicate predicate : predicates) {
                    items.add(predicate.m_45048_());
                }
                json.add("items", items);
            }
            return json;
        }
    }
}
