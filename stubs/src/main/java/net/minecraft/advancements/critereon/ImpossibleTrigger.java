// Stand-in for Minecraft 1.20.1: not the real library; the "impossible" criterion (never granted by play).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class ImpossibleTrigger {
    static final ResourceLocation f_41555_ = new ResourceLocation("impossible");

    public static class TriggerInstance implements CriterionTriggerInstance {
        public TriggerInstance() {
        }

        @Override
        public ResourceLocation m_7294_() {
            return f_41555_;
        }

        @Override
        public JsonObject m_7683_() {
            return new JsonObject();
        }
    }
}
