// Stand-in for Forge: not the real library; the host's part of loading the mod: mods.toml, the @Mod class, subscribers, registry and setup events, the server and JEI.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.StandInJeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegisterEvent;

/**
 * {@code main()} starts the mod in the stand-in host and prints what loaded;
 * {@code main("data", folder)} runs the mod's data providers into that folder.
 * Tests call {@link #boot()}, which loads once per JVM.
 */
public final class Launcher {
    private static final String[] HOST_PACKAGES = {
            "net/minecraft/", "net/minecraftforge/", "com/mojang/", "software/bernie/", "mezz/jei/"};

    public final String modId;
    public final Object mod;
    public final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public final RegisterGuiOverlaysEvent overlays;
    public final RegisterDimensionSpecialEffectsEvent dimensionEffects = new RegisterDimensionSpecialEffectsEvent();
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();
    public MinecraftServer server;
    public ServerPlayer player;
    public StandInJeiRuntime jei;

    private static Launcher loaded;

    private Launcher(String modId, Class<?> modClass, List<Class<?>> subscriberClasses) throws ReflectiveOperationException {
        this.modId = modId;
        this.overlays = new RegisterGuiOverlaysEvent(modId);
        // Vanilla content is in its registries before any mod is constructed.
        for (String vanilla : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.item.CreativeModeTabs", "net.minecraft.world.item.crafting.RecipeType",
                "net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.level.biome.FixedBiomeSource"}) {
            Class.forName(vanilla);
        }
        this.mod = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> c : subscriberClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                sub.bus().bus().get().register(c);
                subscribers.add(c);
            }
        }
        RegisterEvent.fireAll(modBus);
    }

    /** Loads the mod, runs the setup events, starts the server with one player and hands the JEI plugin on. */
    public static synchronized Launcher boot() {
        if (loaded == null) {
            try {
                Launcher l = construct();
                l.setup();
                l.startServer();
                l.runJei();
                loaded = l;
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Loading the mod failed", e);
            }
        }
        return loaded;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("data")) {
            Path out = Paths.get(args.length > 1 ? args[1] : "src/generated/resources");
            Launcher l = construct();
            l.modBus.post(new FMLCommonSetupEvent());
            GatherDataEvent event = new GatherDataEvent(out);
            l.modBus.post(event);
            event.runProviders();
            System.out.println("Data run: " + event.getGenerator().getWrittenFiles().size() + " files written to " + out);
            return;
        }
        Launcher l = boot();
        System.out.println(l.summary());
    }

    private static Launcher construct() throws IOException, ReflectiveOperationException {
        URL toml = resource("META-INF/mods.toml");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = m.group(1);
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(toml)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, Launcher.class.getClassLoader());
            } catch (Throwable t) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) subscribers.add(c);
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(c);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        return new Launcher(modId, modClass, subscribers);
    }

    private static final List<Class<?>> jeiPlugins = new ArrayList<>();

    private void setup() {
        // The setup events run one after another on the calling thread, whereas Forge dispatches
        // common and client setup to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(renderers);
        modBus.post(keyMappings);
        modBus.post(overlays);
        modBus.post(dimensionEffects);
        Registry<CreativeModeTab> tabs = BuiltInRegistries.registry(Registries.f_279569_);
        for (CreativeModeTab tab : tabs) {
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, tabs.m_7981_(tab));
            List<ItemStack> entries = new ArrayList<>(tab.m_261235_());
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab, key);
            modBus.post(event);
            entries.addAll(event.getEntries());
            tabContents.put(key, entries);
        }
    }

    private void startServer() throws IOException {
        server = new MinecraftServer();
        server.addLevel(Level.f_46428_);
        for (ResourceLocation id : dataFiles("dimension")) {
            JsonObject dimension;
            try (Reader in = new InputStreamReader(resource("data/" + id.m_135827_() + "/dimension/" + id.m_135815_() + ".json").openStream(), StandardCharsets.UTF_8)) {
                dimension = JsonParser.parseReader(in).getAsJsonObject();
            }
            // As the game does, a dimension loads only when its biome source reads, every biome it names defined.
            DataResult<BiomeSource> biomes = BiomeSource.f_47888_.parse(JsonOps.INSTANCE, dimension.getAsJsonObject("generator").get("biome_source"));
            if (biomes.result().isEmpty()) throw new IllegalStateException("Dimension " + id + " does not load: " + biomes.error().get().message());
            server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, id));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        ServerLevel overworld = server.m_129783_();
        player = server.addPlayer(overworld, "Dev");
        NetworkHooks.localServerPlayer = () -> player;
        Minecraft.m_91087_().syncFromServer(player);
    }

    private void runJei() throws ReflectiveOperationException {
        for (Class<?> c : jeiPlugins) {
            jei = StandInJeiRuntime.run((IModPlugin) c.getDeclaredConstructor().newInstance());
        }
    }

    /** Ticks the server once, then lets the client catch up, as one game tick in single-player. */
    public void tick() {
        server.tickServer();
        Minecraft.m_91087_().syncFromServer(player);
        Minecraft.m_91087_().tick();
    }

    public String summary() {
        StringBuilder sb = new StringBuilder("Loaded mod " + modId + " (" + mod.getClass().getName() + ")\n");
        count(sb, "items", Registries.f_256913_);
        count(sb, "blocks", Registries.f_256747_);
        count(sb, "block entity types", Registries.f_256922_);
        count(sb, "menu types", Registries.f_256798_);
        count(sb, "sounds", Registries.f_256840_);
        count(sb, "entity types", Registries.f_256939_);
        sb.append(String.format("  %-20s %d%n", "commands", server.m_129892_().m_82094_().getRoot().getChildren().size()));
        sb.append(String.format("  %-20s %d%n", "recipes", server.m_129894_().load()));
        sb.append(String.format("  %-20s %d%n", "JEI categories", jei == null ? 0 : jei.getCategories().size()));
        sb.append(String.format("  %-20s %d%n", "JEI recipes", jei == null ? 0 : jei.getRecipeCount()));
        sb.append(String.format("  %-20s %s%n", "levels", server.m_129784_()));
        return sb.toString();
    }

    private void count(StringBuilder sb, String what, ResourceKey<? extends Registry<?>> key) {
        int n = 0;
        for (Object value : BuiltInRegistries.registry((ResourceKey) key)) {
            ResourceLocation id = ((Registry<Object>) BuiltInRegistries.registry((ResourceKey) key)).m_7981_(value);
            if (id != null && id.m_135827_().equals(modId)) n++;
        }
        sb.append(String.format("  %-20s %d%n", what, n));
    }

    private static URL resource(String path) {
        URL url = Launcher.class.getClassLoader().getResource(path);
        if (url == null) throw new IllegalStateException(path + " is not on the class path");
        return url;
    }

    /** The classes of the class-path root that holds mods.toml, host packages left out. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) addClass(names, entries.nextElement().getName());
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> addClass(names, root.relativize(p).toString().replace('\\', '/')));
            }
        }
        return names;
    }

    private static void addClass(List<String> names, String path) {
        if (!path.endsWith(".class") || path.contains("-")) return;
        for (String host : HOST_PACKAGES) if (path.startsWith(host)) return;
        names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }

    /** Ids of data/<ns>/<folder>/<name>.json files in every class-path root. */
    private static List<ResourceLocation> dataFiles(String folder) throws IOException {
        List<ResourceLocation> ids = new ArrayList<>();
        Enumeration<URL> roots = Launcher.class.getClassLoader().getResources("data");
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if (!url.getProtocol().equals("file")) continue;
            Path data;
            try {
                data = Paths.get(url.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.list(dir)) {
                        files.filter(f -> f.toString().endsWith(".json")).sorted().forEach(f -> {
                            String file = f.getFileName().toString();
                            ids.add(new ResourceLocation(ns.getFileName().toString(), file.substring(0, file.length() - 5)));
                        });
                    }
                }
            }
        }
        return ids;
    }
}
