// Stand-in for Minecraft 1.20.1: not the real library; writes the worldgen values the mod builds as datapack JSON.
package net.minecraft.data.worldgen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;

import java.util.List;

public final class WorldgenJson {
    private WorldgenJson() {
    }

    /** A registry value as its datapack JSON. */
    public static JsonElement encode(Object value) {
        if (value instanceof ConfiguredFeature<?, ?> feature) {
            JsonObject json = new JsonObject();
            json.addProperty("type", feature.f_65377_().getId().toString());
            json.add("config", feature.f_65378_().toJson());
            return json;
        }
        if (value instanceof PlacedFeature placed) {
            JsonObject json = new JsonObject();
            json.add("feature", holder(placed.f_191775_()));
            JsonArray placement = new JsonArray();
            for (PlacementModifier modifier : placed.f_191776_()) {
                placement.add(modifier.toJson());
            }
            json.add("placement", placement);
            return json;
        }
        if (value instanceof ForgeBiomeModifiers.AddFeaturesBiomeModifier add) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "forge:add_features");
            json.add("biomes", holderSet(add.biomes()));
            json.add("features", holderSet(add.features()));
            json.addProperty("step", add.step().m_7912_());
            return json;
        }
        // Only these three value types have a JSON form here; any other value throws, where
        // Minecraft encodes registry values through their codecs.
        throw new IllegalArgumentException("No JSON form for " + value);
    }

    /** A holder as its id, or its value written in place when it has no key. */
    public static JsonElement holder(Holder<?> holder) {
        return holder.m_203543_().<JsonElement>map(key -> new JsonPrimitive(key.m_135782_().toString()))
                .orElseGet(() -> encode(holder.m_203334_()));
    }

    /** "#tag" for a tag set, one id for a single holder, else a list. */
    public static JsonElement holderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) {
            return new JsonPrimitive("#" + named.m_205839_().m_203868_());
        }
        List<? extends Holder<?>> holders = set.m_203614_().toList();
        if (holders.size() == 1) {
            return holder(holders.get(0));
        }
        JsonArray array = new JsonArray();
        for (Holder<?> h : holders) {
            array.add(holder(h));
        }
        return array;
    }

    /** {"Name": block id} */
    public static JsonObject blockState(BlockState state) {
        JsonObject json = new JsonObject();
        json.addProperty("Name", BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString());
        return json;
    }
}
