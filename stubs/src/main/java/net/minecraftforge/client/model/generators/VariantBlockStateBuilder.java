// Stand-in for Forge: not the real library; a "variants" blockstate: one model list per property combination.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    /** Sets the models of every state of the block from its state. */
    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.m_49965_().m_61056_()) {
            models.put(variantKey(state), mapper.apply(state));
        }
        return this;
    }

    /** Stand-in: the variant with no properties ("") set to the given models. */
    VariantBlockStateBuilder setAll(ConfiguredModel... models) {
        this.models.put("", models);
        return this;
    }

    /** "prop=value,prop=value" with property names in order; "" for a block without properties. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String variantKey(BlockState state) {
        List<Map.Entry<Property<?>, Comparable<?>>> values = new ArrayList<>(state.m_61148_().entrySet());
        values.sort(Comparator.comparing(e -> e.getKey().m_61708_()));
        StringBuilder key = new StringBuilder();
        for (Map.Entry<Property<?>, Comparable<?>> e : values) {
            if (key.length() > 0) {
                key.append(',');
            }
            Property property = e.getKey();
            key.append(property.m_61708_()).append('=').append(property.m_6940_(e.getValue()));
        }
        return key.toString();
    }

    /**
     * Whatever variants were set are written without Forge's check that every state of the block
     * is covered, which throws when any state is missing.
     */
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, list) -> {
            JsonElement value;
            if (list.length == 1) {
                value = list[0].toJson();
            } else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel model : list) {
                    array.add(model.toJson());
                }
                value = array;
            }
            variants.add(key, value);
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }
}
