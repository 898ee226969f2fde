// Stand-in for Minecraft 1.20.1: not the real library; keeps ore targets, vein size and air-exposure discard chance.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.data.worldgen.WorldgenJson;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

import java.util.List;

public class OreConfiguration implements FeatureConfiguration {
    public final List<TargetBlockState> f_161005_;
    public final int f_67839_;
    public final float f_161006_;

    public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) {
        this.f_161005_ = targetStates;
        this.f_67839_ = size;
        this.f_161006_ = discardChanceOnAirExposure;
    }

    public OreConfiguration(List<TargetBlockState> targetStates, int size) {
        this(targetStates, size, 0.0F);
    }

    /** target(rule, state) */
    public static TargetBlockState m_161021_(RuleTest target, BlockState state) {
        return new TargetBlockState(target, state);
    }

    @Override
    public JsonObject toJson() {
        // toJson exists only in this stub; the real configuration is written through its codec,
        // which also bounds size to 0..64 and the discard chance to 0..1, limits nothing here
        // checks.
        JsonObject json = new JsonObject();
        json.addProperty("discard_chance_on_air_exposure", f_161006_);
        json.addProperty("size", f_67839_);
        JsonArray targets = new JsonArray();
        for (TargetBlockState t : f_161005_) {
            JsonObject entry = new JsonObject();
            entry.add("state", WorldgenJson.blockState(t.f_161032_));
            entry.add("target", t.f_161031_.toJson());
            targets.add(entry);
        }
        json.add("targets", targets);
        return json;
    }

    public static class TargetBlockState {
        public final RuleTest f_161031_;
        public final BlockState f_161032_;

        TargetBlockState(RuleTest target, BlockState state) {
            this.f_161031_ = target;
            this.f_161032_ = state;
        }
    }
}
