// Stand-in for Minecraft 1.20.1: not the real library; a criterion's trigger id and conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    /** getCriterion: the trigger id */
    ResourceLocation m_7294_();

    /** Stand-in for serializeToJson: the "conditions" object (empty when there are none). */
    JsonObject m_7683_();
}
