// Stand-in for Minecraft 1.20.1: not the real library; keeps registry and id, and answers membership from data/<ns>/tags/<folder>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceLocation m_203868_() { return location; }

    /** Stand-in: whether the value's registry id is listed in this tag (nested tags followed). */
    public boolean contains(T value) {
        ResourceLocation id = BuiltInRegistries.registry(registry).m_7981_(value);
        return ids().contains(id);
    }

    /** Stand-in: every entry id of the tag, nested tags resolved, read once from the class path. */
    public Set<ResourceLocation> ids() {
        return CACHE.computeIfAbsent(Registries.tagsDir(registry) + "|" + location, k -> Collections.unmodifiableSet(resolve(location)));
    }

    /** Stand-in: forget what was read (after data files were written at run time). */
    public static void clearCache() { CACHE.clear(); }

    private Set<ResourceLocation> resolve(ResourceLocation tag) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        String path = "data/" + tag.m_135827_() + "/tags/" + Registries.tagsDir(registry) + "/" + tag.m_135815_() + ".json";
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String entry = e.getAsString();
                        if (entry.startsWith("#")) out.addAll(resolve(new ResourceLocation(entry.substring(1))));
                        else out.add(new ResourceLocation(entry));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException("Reading tag " + path, e);
        }
        return out;
    }

    @Override public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
