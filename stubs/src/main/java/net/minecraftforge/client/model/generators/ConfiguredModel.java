// Stand-in for Forge: not the real library; a blockstate variant's model with its y rotation.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;
    public final int rotationY;

    /**
     * Any rotation is accepted here, while Forge throws unless it is 0, 90, 180 or 270.
     */
    public ConfiguredModel(ModelFile model, int rotationY) {
        this.model = model;
        this.rotationY = rotationY;
    }

    public ConfiguredModel(ModelFile model) {
        this(model, 0);
    }

    public static Builder<?> builder() {
        return new Builder<>();
    }

    /** Stand-in: {"model": ..., "y" when set}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationY != 0) {
            json.addProperty("y", rotationY);
        }
        return json;
    }

    public static class Builder<T> {
        private ModelFile model;
        private int rotationY;

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationY(int rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public ConfiguredModel buildLast() {
            return new ConfiguredModel(model, rotationY);
        }

        public ConfiguredModel[] build() {
            return new ConfiguredModel[]{buildLast()};
        }
    }
}
