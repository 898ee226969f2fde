// Stand-in for Minecraft 1.20.1: not the real library; loads data/*/recipes/**.json from the class path and looks recipes up by their own matches.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");

    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();
    private boolean loaded;

    public RecipeManager() {
    }

    // ---- loading ----

    /** Stand-in hook: reads every recipe JSON on the class path (once); returns how many recipes are known. */
    public synchronized int load() {
        if (!loaded) {
            loaded = true;
            Object touch = RecipeSerializer.f_44076_;
            touch = RecipeType.f_44107_;
            Map<ResourceLocation, String> files = new TreeMap<>();
            for (Path root : classpathRoots()) {
                collect(root, files);
            }
            for (Map.Entry<ResourceLocation, String> e : files.entrySet()) {
                // Every file becomes a recipe: Forge's load conditions are not checked, and a file
                // that fails to parse throws out of load, where vanilla logs it and skips that
                // recipe.
                JsonObject json = JsonParser.parseString(e.getValue()).getAsJsonObject();
                byName.put(e.getKey(), m_44045_(e.getKey(), json));
            }
        }
        return byName.size();
    }

    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        return BuiltInRegistries.f_256769_.m_7745_(type).m_6729_(id, json);
    }

    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            ClassLoader loader = RecipeManager.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources("data");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                roots.add(Paths.get(url.toURI()).getParent().toAbsolutePath().normalize());
            }
        } catch (Exception e) {
            LOGGER.debug("Could not list class path data roots: {}", e.toString());
        }
        return roots;
    }

    private static void collect(Path root, Map<ResourceLocation, String> out) {
        try {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) return;
            try (Stream<Path> walk = Files.walk(data)) {
                for (Path p : (Iterable<Path>) walk::iterator) {
                    String rel = data.relativize(p).toString().replace(File.separatorChar, '/');
                    ResourceLocation id = recipeId(rel);
                    if (id != null && Files.isRegularFile(p)) {
                        out.put(id, Files.readString(p, StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Could not read recipes under {}: {}", root, e.toString());
        }
    }

    /** "ns/recipes/a/b.json" -> ns:a/b, anything else -> null. */
    private static ResourceLocation recipeId(String rel) {
        if (!rel.endsWith(".json")) return null;
        int slash = rel.indexOf('/');
        if (!rel.startsWith("recipes/", slash + 1)) return null;
        String ns = rel.substring(0, slash);
        String path = rel.substring(slash + 1 + "recipes/".length(), rel.length() - ".json".length());
        return new ResourceLocation(ns, path);
    }

    // ---- lookups ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Recipe<?>> Optional<T> m_44015_(RecipeType<T> type, Container container, Level level) {
        // Lookups load lazily here; vanilla's manager holds what its last resource reload applied
        // and reads no files on lookup.
        load();
        for (Recipe<?> r : byName.values()) {
            if (r.m_6671_() == type && ((Recipe) r).m_5818_(container, level)) {
                return Optional.of((T) r);
            }
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) {
        load();
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : byName.values()) {
            if (r.m_6671_() == type) out.add((T) r);
        }
        return out;
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        load();
        return Optional.ofNullable(byName.get(id));
    }

}
