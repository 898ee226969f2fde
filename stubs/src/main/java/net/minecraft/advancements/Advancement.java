// Stand-in for Minecraft 1.20.1: not the real library; keeps an advancement's id and the builder whose parent, display, rewards, criteria and requirements are written as advancement JSON.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Holds an advancement id with the builder that made it; the builder gathers parent, display,
 * rewards, criteria and requirement strategy and writes them as advancement JSON.
 */
public class Advancement {
    private final ResourceLocation id;
    private final Builder source;

    private Advancement(ResourceLocation id, Builder source) {
        this.id = id;
        this.source = source;
    }

    /** getId */
    public ResourceLocation m_138327_() {
        return id;
    }

    /** deconstruct: the builder it was made from (its JSON is this advancement's file). */
    public Builder m_138313_() {
        // Returns the very builder this advancement was built from, so later changes to that
        // builder show here; Minecraft's deconstruct makes a new builder from the advancement's
        // fields.
        return source;
    }

    public static class Builder {
        @Nullable
        private ResourceLocation parentId;
        @Nullable
        private DisplayInfo display;
        private AdvancementRewards rewards = AdvancementRewards.f_9978_;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        private RequirementsStrategy requirementsStrategy = RequirementsStrategy.f_15978_;
        private final boolean sendsTelemetryEvent;

        private Builder(boolean sendsTelemetryEvent) {
            this.sendsTelemetryEvent = sendsTelemetryEvent;
        }

        /** advancement() */
        public static Builder m_138353_() {
            return new Builder(true);
        }

        /** recipeAdvancement() */
        public static Builder m_285878_() {
            return new Builder(false);
        }

        /** parent(Advancement) */
        public Builder m_138398_(Advancement parent) {
            this.parentId = parent.m_138327_();
            return this;
        }

        /** parent(ResourceLocation) */
        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        /** display(icon, title, description, background, frame, showToast, announceChat, hidden) */
        public Builder m_138371_(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                                 FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            this.display = new DisplayInfo(icon.m_5456_(), title, description, background, frame, showToast, announceChat, hidden);
            return this;
        }

        /** rewards(builder) */
        public Builder m_138354_(AdvancementRewards.Builder rewards) {
            this.rewards = rewards.m_10004_();
            return this;
        }

        /** addCriterion(name, trigger) */
        public Builder m_138386_(String name, CriterionTriggerInstance trigger) {
            criteria.put(name, trigger);
            return this;
        }

        /** requirements(strategy) */
        public Builder m_138360_(RequirementsStrategy strategy) {
            this.requirementsStrategy = strategy;
            return this;
        }

        /** serializeToJson */
        public JsonObject m_138400_() {
            JsonObject json = new JsonObject();
            if (parentId != null) {
                json.addProperty("parent", parentId.toString());
            }
            if (display != null) {
                json.add("display", display.m_14998_());
            }
            json.add("rewards", rewards.m_9997_());
            JsonObject criteriaJson = new JsonObject();
            for (Map.Entry<String, CriterionTriggerInstance> e : criteria.entrySet()) {
                JsonObject criterion = new JsonObject();
                criterion.addProperty("trigger", e.getValue().m_7294_().toString());
                JsonObject conditions = e.getValue().m_7683_();
                if (conditions.size() != 0) {
                    criterion.add("conditions", conditions);
                }
                criteriaJson.add(e.getKey(), criterion);
            }
            json.add("criteria", criteriaJson);
            JsonArray requirementsJson = new JsonArray();
            for (String[] group : requirementsStrategy.m_15985_(criteria.keySet())) {
                JsonArray groupJson = new JsonArray();
                for (String name : group) {
                    groupJson.add(name);
                }
                requirementsJson.add(groupJson);
            }
            json.add("requirements", requirementsJson);
            json.addProperty("sends_telemetry_event", sendsTelemetryEvent);
            return json;
        }

        /** build(id) */
        public Advancement m_138403_(ResourceLocation id) {
            return new Advancement(id, this);
        }

        /** Forge's save: builds and hands it to the saver. */
        public Advancement save(Consumer<Advancement> saver, ResourceLocation id, ExistingFileHelper fileHelper) {
            Advancement advancement = m_138403_(id);
            saver.accept(advancement);
            return advancement;
        }
    }
}
