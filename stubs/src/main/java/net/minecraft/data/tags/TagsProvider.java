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
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    @Nullable
    protected final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, Entries> builders = new LinkedHashMap<>();
    private boolean tagsAdded;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                           @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + Registries.tagsDir(registryKey));
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** tag(key) */
    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(m_236451_(tag));
    }

    /** getOrCreateRawBuilder */
    protected Entries m_236451_(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.m_203868_(), id -> new Entries());
    }

    /** Runs addTags once (then any work a subclass adds in afterTagsAdded). */
    protected final void ensureTagsAdded() {
        if (!tagsAdded) {
            tagsAdded = true;
            m_6577_(lookupProvider.join());
            afterTagsAdded();
        }
    }

    protected void afterTagsAdded() {
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        ensureTagsAdded();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Entries> e : builders.entrySet()) {
            futures.add(DataProvider.m_253162_(output, e.getValue().toJson(), pathProvider.json(e.getKey())));
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Tags for " + registryKey.m_135782_() + " mod id " + modId;
    }

    /** A tag's entries in order: element ids, "#tag" references, optional ones. */
    public static class Entries {
        private final List<Object[]> values = new ArrayList<>();
        private boolean replace;

        public void addElement(ResourceLocation id, boolean required) {
            values.add(new Object[]{id.toString(), required});
        }

        public void addTag(ResourceLocation id, boolean required) {
            values.add(new Object[]{"#" + id, required});
        }

        public void replace(boolean replace) {
            this.replace = replace;
        }

        /** The entries as written: "ns:id", "#ns:tag". */
        public List<String> entries() {
            List<String> out = new ArrayList<>();
            for (Object[] v : values) {
                out.add((String) v[0]);
            }
            return out;
        }

        void copyFrom(Entries other) {
            values.addAll(other.values);
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (replace) {
                json.addProperty("replace", true);
            }
            JsonArray array = new JsonArray();
            for (Object[] v : values) {
                if ((Boolean) v[1]) {
                    array.add((String) v[0]);
                } else {
                    JsonObject optional = new JsonObject();
                    optional.addProperty("id", (String) v[0]);
                    optional.addProperty("required", false);
                    array.add(optional);
                }
            }
            json.add("values", array);
            return json;
        }
    }

    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<Entries>> {
        default boolean contains(TagKey<T> tag) {
            return apply(tag).isPresent();
        }
    }

    public static class TagAppender<T> {
        protected final Entries builder;

        protected TagAppender(Entries builder) {
            this.builder = builder;
        }

        /** addTag(tag) */
        public TagAppender<T> m_206428_(TagKey<T> tag) {
            builder.addTag(tag.m_203868_(), true);
            return this;
        }

        @SafeVarargs
        public final TagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> tag : tags) {
                m_206428_(tag);
            }
            return this;
        }

        public TagAppender<T> replace(boolean value) {
            builder.replace(value);
            return this;
        }

        public TagAppender<T> replace() {
            return replace(true);
        }
    }
}
