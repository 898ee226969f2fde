// Stand-in for Minecraft 1.20.1: not the real library; collects tag entries in addTags and writes data/<ns>/tags/<dir>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    private final Map<ResourceLocation, Entries> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                           @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + Registries.tagsDir(registryKey));
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        // existingFileHelper is ignored here; Forge's TagsProvider keeps it to check referenced
        // tags.
        this.modId = modId;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** getOrCreateRawBuilder */
    protected Entries m_236451_(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.m_203868_(), id -> new Entries());
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        // This stub blocks on the lookup with join and writes every collected entry unchecked,
        // whereas Minecraft chains on the lookup future and fails when a tag refers to ids the
        // registry lacks.
        m_6577_(lookupProvider.join());
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Entries> e : builders.entrySet()) {
            futures.add(DataProvider.m_253162_(output, e.getValue().toJson(), pathProvider.json(e.getKey())));
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Tags of " + registryKey.m_135782_() + " for " + modId;
    }

    /** A tag's element ids, in order. */
    public static class Entries {
        private final List<String> values = new ArrayList<>();
        private boolean replace;

        public void addElement(ResourceLocation id) {
            values.add(id.toString());
        }

        public void replace(boolean replace) {
            this.replace = replace;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (replace) {
                json.addProperty("replace", true);
            }
            JsonArray array = new JsonArray();
            for (String v : values) {
                array.add(v);
            }
            json.add("values", array);
            return json;
        }
    }

    public static class TagAppender<T> {
        protected final Entries builder;

        protected TagAppender(Entries builder) {
            this.builder = builder;
        }

        public TagAppender<T> replace(boolean value) {
            builder.replace(value);
            return this;
        }
    }
}
