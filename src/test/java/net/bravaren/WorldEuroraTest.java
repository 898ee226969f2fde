/*
 * Exercises the Eurora dimension from three sides: the eurora teleport command, the biome source
 * decoded from the shipped dimension JSON, and the fog answers of two dimension special effects.
 * The command test drives one Harness player through a chain of commands, so each position check
 * depends on where the previous command left that player. The biome source test decodes the data
 * file through the codec and samples it at quart coordinates around each distance band's edge. The
 * effects test looks both effects up by resource location in the harness game's registry.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import net.bravaren.dimension.ModDimensions;
import net.bravaren.worldgen.EuroraBiomeSource;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WorldEuroraTest {

    /**
     * Reduces chat components to plain strings so sent messages can be compared with List.of
     * literals.
     */
    private static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).collect(Collectors.toList());
    }

    @Test
    void euroraCommandTeleportsToTheBiomeSpots() throws Exception {
        ServerPlayer player = Harness.player();
        MinecraftServer server = Harness.game().server;
        ServerLevel eurora = Harness.level(ModDimensions.EURORA_WORLD);
        Commands commands = server.m_129892_();

        CommandSourceStack self = player.m_20203_();
        // Run by the player with a leading slash; the result 1 counts the one entity moved, and
        // the gravel_plains spot is block 300, 300 centred by +0.5 at height 100.
        assertEquals(1, commands.m_230957_(self, "/eurora gravel_plains"));
        assertSame(eurora, player.m_9236_());
        assertEquals(new Vec3(300.5, 100, 300.5), player.m_20182_());
        // The source gets the "Teleported Dev to" line while the player itself receives a separate
        // "Teleported to" message.
        assertEquals(List.of("Teleported Dev to EURORA gravel_plains"), texts(self.getSentSuccesses()));
        assertTrue(texts(player.receivedMessages).contains("Teleported to EURORA gravel_plains"));
        // Biome names match regardless of case, and an explicit @s target behaves like the
        // implicit one; toxic_ocean sits at z 1000.
        assertEquals(1, commands.m_230957_(self, "/eurora TOXIC_OCEAN @s"));
        assertEquals(new Vec3(0.5, 100, 1000.5), player.m_20182_());

        CommandSourceStack console = server.m_129893_();
        // No target and the console is not a player: one failure, nobody moved.
        assertEquals(0, commands.m_230957_(console, "eurora gravel_plains"));
        assertEquals(1, console.getSentFailures().size());
        assertEquals(new Vec3(0.5, 100, 1000.5), player.m_20182_());
        // With Dev named, the console can move the player; the position is unchanged only because
        // the player already stands on the toxic_ocean spot, yet the command still returns 1.
        assertEquals(1, commands.m_230957_(console, "eurora Toxic_Ocean Dev"));
        assertEquals(new Vec3(0.5, 100, 1000.5), player.m_20182_());
        assertEquals(1, commands.m_230957_(console, "eurora north_pole Dev"));
        assertEquals(new Vec3(0.5, 100, 2500.5), player.m_20182_());
        assertEquals(1, commands.m_230957_(console, "eurora dead_habitat Dev"));
        assertEquals(new Vec3(0.5, 100, 0.5), player.m_20182_());
        // The success lines echo the name as typed, e.g. Toxic_Ocean, not a normalised form.
        assertEquals(List.of("Teleported Dev to EURORA Toxic_Ocean", "Teleported Dev to EURORA north_pole",
                "Teleported Dev to EURORA dead_habitat"), texts(console.getSentSuccesses()));

        // Suggested, but not a spot the command knows.
        CommandSourceStack again = player.m_20203_();
        // Completions are sorted before comparing because their order is not part of the check;
        // the list has five names although only four are teleport spots.
        assertEquals(List.of("dead_habitat", "gravel_plains", "north_pole", "south_pole", "toxic_ocean"),
                commands.m_82094_().getCompletionSuggestions(commands.m_82094_().parse("eurora ", again)).get()
                        .getList().stream().map(s -> s.getText()).sorted().collect(Collectors.toList()));
        assertEquals(0, commands.m_230957_(again, "eurora south_pole"));
        assertEquals(List.of("Unknown biome: south_pole"), texts(again.getSentFailures()));
        // The failed command leaves the player on the dead_habitat spot from the last console
        // command.
        assertEquals(new Vec3(0.5, 100, 0.5), player.m_20182_());

        // A server without the dimension.
        MinecraftServer bare = new MinecraftServer();
        bare.addLevel(Level.f_46428_);
        // The source still carries the player as its entity, so the failure comes from the missing
        // dimension rather than a missing target.
        CommandSourceStack bareSource = new CommandSourceStack(bare, Vec3.f_82478_, bare.m_129783_(), 4, "Server",
                Component.m_237113_("Server"), bare, player);
        assertEquals(0, commands.m_230957_(bareSource, "eurora dead_habitat"));
        assertEquals(List.of("EURORA dimension not found!"), texts(bareSource.getSentFailures()));
        Harness.player();
    }

    @Test
    void euroraBiomeSourceFromTheDimensionDataPicksByDistance() throws Exception {
        JsonObject dimension;
        // Loads the same dimension file the game uses, from the test classpath.
        try (Reader in = new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("data/bravaren/dimension/eurora_world.json"), StandardCharsets.UTF_8)) {
            dimension = JsonParser.parseReader(in).getAsJsonObject();
        }
        // The codec returns a DataResult; orElseThrow fails the test if the biome_source object
        // does not decode.
        BiomeSource source = BiomeSource.f_47888_.parse(JsonOps.INSTANCE,
                dimension.getAsJsonObject("generator").get("biome_source")).result().orElseThrow();
        assertTrue(source instanceof EuroraBiomeSource);
        // Four entries, matching the four spots the command teleports to.
        assertEquals(4, source.m_207840_().size());

        // The game asks in quart coordinates (block / 4); the command's spots land in their biomes.
        String[][] spots = {{"0", "0", "dead_habitat"}, {"300", "300", "gravel_plains"},
                {"0", "1000", "toxic_ocean"}, {"0", "2500", "north_pole"}};
        for (String[] spot : spots) {
            // Block coordinates shift right by 2 into quart coordinates, e.g. 300 >> 2 = 75 and
            // 2500 >> 2 = 625; the third argument is the failure message.
            assertEquals("bravaren:" + spot[2], biome(source, Integer.parseInt(spot[0]) >> 2, Integer.parseInt(spot[1]) >> 2), spot[2]);
        }
        // Edges: |block| <= 125 inner square, <= 500 second square, z < 2000, else the last.
        assertEquals("bravaren:dead_habitat", biome(source, -31, 31));
        // Quart -32 is block -128, just past the inner square.
        assertEquals("bravaren:gravel_plains", biome(source, -32, 0));
        // Quart 125 is block 500, still on the second square's edge.
        assertEquals("bravaren:gravel_plains", biome(source, 125, -125));
        // Quart 126 is block 504, outside both squares.
        assertEquals("bravaren:toxic_ocean", biome(source, 126, 0));
        // Block z -20000 is far away but below 2000, so it stays toxic_ocean; only z at or above
        // 2000 reaches the last band.
        assertEquals("bravaren:toxic_ocean", biome(source, 0, -5000));
        assertEquals("bravaren:toxic_ocean", biome(source, 0, 499));
        // Quart 500 is block 2000, the first z that fails z < 2000; quart 499 is block 1996.
        assertEquals("bravaren:north_pole", biome(source, 0, 500));

        JsonObject empty = new JsonObject();
        empty.addProperty("type", "bravaren:eurora_biome_source");
        empty.add("biomes", new com.google.gson.JsonArray());
        BiomeSource none = BiomeSource.f_47888_.parse(JsonOps.INSTANCE, empty).result().orElseThrow();
        // An empty biome list still decodes, but the first lookup throws because there is no biome
        // to return.
        assertThrows(RuntimeException.class, () -> none.m_203407_(0, 0, 0, new Climate.Sampler()));
    }

    private static String biome(BiomeSource source, int quartX, int quartZ) {
        // Samples at quart y 16 with a fresh Climate.Sampler and returns the chosen biome's id as
        // "namespace:path"; orElseThrow fails if the holder carries no key.
        return source.m_203407_(quartX, 16, quartZ, new Climate.Sampler()).m_203543_().orElseThrow().m_135782_().toString();
    }

    @Test
    void dimensionEffectsAnswerFogByTheirRules() {
        Map<ResourceLocation, DimensionSpecialEffects> effects = Harness.game().dimensionEffects.getEffects();
        DimensionSpecialEffects rad = effects.get(new ResourceLocation("bravaren", "rad_effects"));
        // rad_effects ignores the input colour and brightness here, answering a flat 0.4 grey for
        // 0.9, 0.1, 0.2 at 1.0.
        assertEquals(new Vec3(0.4, 0.4, 0.4), rad.m_5927_(new Vec3(0.9, 0.1, 0.2), 1.0F));
        assertTrue(rad.m_5781_(-100000, 100000));

        DimensionSpecialEffects eurora = effects.get(new ResourceLocation("bravaren", "eurora_effects"));
        // At 0.5 red and green both scale by 0.53 (1.0 to 0.53, 0.5 to 0.265) while blue scales by
        // 0.545.
        Vec3 fog = eurora.m_5927_(new Vec3(1.0, 0.5, 1.0), 0.5F);
        assertEquals(0.53, fog.f_82479_, 1e-6);
        assertEquals(0.265, fog.f_82480_, 1e-6);
        assertEquals(0.545, fog.f_82481_, 1e-6);
        // At 0.0 a white input still gives 0.06 red and 0.09 blue, so the result keeps a floor
        // rather than going black.
        Vec3 dark = eurora.m_5927_(new Vec3(1.0, 1.0, 1.0), 0.0F);
        assertEquals(0.06, dark.f_82479_, 1e-6);
        assertEquals(0.09, dark.f_82481_, 1e-6);
        assertTrue(eurora.m_5781_(0, 0));
        assertTrue(eurora.m_5781_(100000, 1999));
        // The answer flips at z 2000 regardless of x, the same boundary as the north_pole band.
        assertFalse(eurora.m_5781_(0, 2000));
    }
}
