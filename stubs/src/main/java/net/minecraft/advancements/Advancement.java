// Stand-in for Minecraft 1.20.1: not the real library; keeps id, parent, display, rewards, criteria and requirements, written as advancement JSON.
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

public class Advancement {
    private final ResourceLocation id;
    @Nullable
    private final Advancement parent;
    @Nullable
    private final DisplayInfo display;
    private final AdvancementRewards rewards;
    private final Map<String, CriterionTriggerInstance> criteria;
    private final String[][] requirements;
    private final boolean sendsTelemetryEvent;
    private final Builder source;

    private Advancement(ResourceLocation id, @Nullable Advancement parent, @Nullable DisplayInfo display, AdvancementRewards rewards,
                        Map<String, CriterionTriggerInstance> criteria, String[][] requirements, boolean sendsTelemetryEvent, Builder source) {
        this.id = id;
        this.parent = parent;
        this.display = display;
        this.rewards = rewards;
        this.criteria = criteria;
        this.requirements = requirements;
        this.sendsTelemetryEvent = sendsTelemetryEvent;
        this.source = source;
    }

    /** getId */
    public ResourceLocation m_138327_() {
        return id;
    }

    /** deconstruct: the builder it was made from (its JSON is this advancement's file). */
    public Builder m_138313_() {
        return source;
    }

    public static class Builder {
        @Nullable
        private ResourceLocation parentId;
        @Nullable
        private Advancement parent;
        @Nullable
        private DisplayInfo display;
        private AdvancementRewards rewards = AdvancementRewards.f_9978_;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        @Nullable
        private String[][] requirements;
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
            this.parent = parent;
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
            if (criteria.containsKey(name)) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            criteria.put(name, trigger);
            return this;
        }

        /** requirements(strategy) */
        public Builder m_138360_(RequirementsStrategy strategy) {
            this.requirementsStrategy = strategy;
            return this;
        }

        private String[][] requirements() {
            return requirements != null ? requirements : requirementsStrategy.m_15985_(criteria.keySet());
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
            for (String[] group : requirements()) {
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
            if (criteria.isEmpty()) {
                throw new IllegalStateException("Advancement " + id + " has no criteria");
            }
            return new Advancement(id, parent, display, rewards, new LinkedHashMap<>(criteria), requirements(), sendsTelemetryEvent, this);
        }

        /** Forge's save: builds, checks the parent id is known, hands it to the saver. */
        public Advancement save(Consumer<Advancement> saver, ResourceLocation id, ExistingFileHelper fileHelper) {
            if (parentId != null && parent == null && !fileHelper.exists(parentId, "advancements")) {
                throw new IllegalStateException("The parent advancement " + parentId + " of " + id + " does not exist");
            }
            Advancement advancement = m_138403_(id);
            saver.accept(advancement);
            return advancement;
        }
    }
}
