/*
 * Tests world generation in two ways: a Forge chunk-load handler that builds anti-obsidian rings
 * in overworld chunks near spawn, and the committed data run output for ore features, placed
 * features and biome modifiers. The ring test repeats the handler's seeded Random (level seed plus
 * chunk key) to find a chunk whose roll passes and to predict the ring's centre and size. It then
 * posts ChunkEvent.Load until the predicted corner appears, and checks that reloading never
 * rebuilds a mined block and produces nothing in rad_world or far from spawn. The data tests read
 * the JSON under src/generated/resources and compare file names and fields directly.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.bravaren.block.ModBlocks;
import net.bravaren.dimension.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import org.junit.jupiter.api.Test;

class WorldGenTest {

    /** The first chunk from x = from whose seeded roll passes and whose middle lies within 100 of spawn or not. */
    private static ChunkPos chunk(ServerLevel level, int from, boolean near) {
        // cx grows without bound while cz scans -6..6, so the method returns only on a match; with
        // a 0.05 threshold about one chunk in twenty passes the roll.
        for (int cx = from; ; cx++) {
            for (int cz = -6; cz <= 6; cz++) {
                ChunkPos c = new ChunkPos(cx, cz);
                // Squared distance is compared with 100 * 100, so no square root is needed.
                boolean isNear = c.m_151394_(0).m_123331_(level.m_220360_()) <= 100 * 100;
                // Seeded exactly as in plan, so this first nextDouble is the same roll the handler
                // draws.
                if (isNear == near && new Random(level.m_7328_() + c.m_45588_()).nextDouble() <= 0.05) return c;
            }
        }
    }

    /** Where the handler puts a ring corner in chunk c: {x, z, size} from its seeded random. */
    private static int[] plan(ServerLevel level, ChunkPos c) {
        Random random = new Random(level.m_7328_() + c.m_45588_());
        // The roll is drawn and discarded so the following draws line up with the handler's order.
        random.nextDouble();
        // nextInt(16) - 8 puts the centre 8 blocks before to 7 blocks after the chunk's middle.
        int x = c.m_151394_(0).m_123341_() + random.nextInt(16) - 8;
        int z = c.m_151394_(0).m_123343_() + random.nextInt(16) - 8;
        // The ring size is 3, 4 or 5.
        return new int[]{x, z, 3 + random.nextInt(3)};
    }

    /**
     * Returns the number of loads posted; a result equal to max means the watched block never
     * became anti-obsidian, and 0 means it already was.
     */
    private static int loadUntil(ServerLevel level, ChunkPos c, BlockPos watched, int max) {
        int loads = 0;
        while (!level.m_8055_(watched).m_60713_(ModBlocks.ANTI_OBSIDIAN.get()) && loads < max) {
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level.m_6325_(c.f_45578_, c.f_45579_), false));
            loads++;
        }
        return loads;
    }

    @Test
    void ruinedPortalRingsAppearOnlyNearSpawnInTheOverworld() {
        ServerLevel overworld = Harness.overworld();
        // Ticks only the difference, so time already at 200 or more is left alone.
        if (overworld.m_46467_() < 200) Harness.tick((int) (200 - overworld.m_46467_()));

        ChunkPos near = chunk(overworld, -6, true);
        int[] p = plan(overworld, near);
        int size = p[2], half = size / 2;
        // The centre's y is the WORLD_SURFACE height at the planned x, z.
        BlockPos center = new BlockPos(p[0], overworld.m_6924_(Heightmap.Types.WORLD_SURFACE, p[0], p[1]), p[1]);
        // Placed before loading; after generation this same position is expected to hold
        // BRAVAREN_BLOCK.
        overworld.m_7731_(center.m_7918_(1, 0, 0), Blocks.f_50074_.m_49966_(), 3);
        // Watches the ring's low corner at -half, 0, -half; stopping below 2000 loads means the
        // ring was built.
        assertTrue(loadUntil(overworld, near, center.m_7918_(-half, 0, -half), 2000) < 2000, "no ring near spawn");
        // Two size-by-size squares in the x/y plane, at z -half and z +half; e.g. size 5, half 2:
        // offsets -2..2 across, 0..4 up, where only border cells are anti-obsidian.
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                boolean edge = x == 0 || x == size - 1 || y == 0 || y == size - 1;
                for (int z : new int[]{-half, half}) {
                    assertEquals(edge, overworld.m_8055_(center.m_7918_(x - half, y, z)).m_60713_(ModBlocks.ANTI_OBSIDIAN.get()));
                }
            }
        }
        assertTrue(overworld.m_8055_(center.m_7918_(1, 0, 0)).m_60713_(ModBlocks.BRAVAREN_BLOCK.get()));
        // A mined frame block stays mined however often the chunk loads again.
        overworld.m_7731_(center.m_7918_(-half, 0, -half), Blocks.f_50016_.m_49966_(), 3);
        // Exactly 300 means none of the 300 further loads put the mined corner back.
        assertEquals(300, loadUntil(overworld, near, center.m_7918_(-half, 0, -half), 300));
        // Clears the box from -6, -2, -6 to 6, 8, 6 around the centre, which covers any ring of
        // size up to 5.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-6, -2, -6), center.m_7918_(6, 8, 6))) {
            overworld.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }

        // The same chunk in rad_world, and a chunk whose roll passes but lies far from spawn: nothing.
        ServerLevel rad = Harness.level(ModDimensions.RAD_WORLD);
        // Same chunk and corner in rad_world: 300 loads, no ring.
        assertEquals(300, loadUntil(rad, near, center.m_7918_(-half, 0, -half), 300));
        // Searching from cx 8 with near false yields a passing chunk more than 100 blocks from
        // spawn.
        ChunkPos far = chunk(overworld, 8, false);
        int[] q = plan(overworld, far);
        // The corner is x - size / 2, z - size / 2 at the surface height, as for the near ring.
        BlockPos farCorner = new BlockPos(q[0] - q[2] / 2, overworld.m_6924_(Heightmap.Types.WORLD_SURFACE, q[0], q[1]), q[1] - q[2] / 2);
        assertEquals(300, loadUntil(overworld, far, farCorner, 300));
    }

    @Test
    void dataRunWritesOreFeaturesAndBiomeModifiers() throws IOException {
        // The committed data run output (DataRunTest checks that the run writes exactly this).
        Path data = Paths.get("src/generated/resources/data/bravaren");

        // Expected vein size per configured feature; the key set must equal the directory listing,
        // so an extra or missing file fails.
        Map<String, Integer> sizes = Map.of("bravaren_ore", 1, "overworld_bismuth_ore", 4, "overworld_tin_ore", 6,
                "tin_ore_normal", 8, "tin_ore_large", 16, "bravaren_ore_normal", 4, "bravaren_ore_rare", 6, "bravaren_ore_north_pole", 4);
        assertEquals(sizes.keySet(), names(data.resolve("worldgen/configured_feature")));
        for (Map.Entry<String, Integer> e : sizes.entrySet()) {
            JsonObject feature = json(data.resolve("worldgen/configured_feature/" + e.getKey() + ".json"));
            assertEquals("minecraft:ore", feature.get("type").getAsString());
            JsonObject config = feature.getAsJsonObject("config");
            assertEquals(e.getValue().intValue(), config.get("size").getAsInt(), e.getKey());
            JsonArray targets = config.getAsJsonArray("targets");
            // The ore is picked by name, with "bravaren" checked first, then "bismuth", else tin;
            // e.g. tin_ore_large maps to tin_ore.
            String ore = e.getKey().contains("bravaren") ? "bravaren_ore" : e.getKey().contains("bismuth") ? "bismuth_ore" : "tin_ore";
            // Target 0 swaps stone replaceables for the ore, target 1 swaps deepslate replaceables
            // for its deepslate_ variant.
            assertEquals("bravaren:" + ore, targets.get(0).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
            assertEquals("minecraft:stone_ore_replaceables", targets.get(0).getAsJsonObject().getAsJsonObject("target").get("tag").getAsString());
            assertEquals("bravaren:deepslate_" + ore, targets.get(1).getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
            assertEquals("minecraft:deepslate_ore_replaceables", targets.get(1).getAsJsonObject().getAsJsonObject("target").get("tag").getAsString());
        }

        assertEquals(Set.of("bismuth_ore_placed", "tin_ore_placed"), names(data.resolve("worldgen/placed_feature")));
        // Bismuth: 9 per chunk, uniform between -64 and 32; tin: 12, between -32 and 96.
        assertPlaced(data, "bismuth", 9, -64, 32);
        assertPlaced(data, "tin", 12, -32, 96);

        assertEquals(Set.of("add_bismuth_ore", "add_tin_ore"), names(data.resolve("forge/biome_modifier")));
        for (String ore : new String[]{"bismuth", "tin"}) {
            JsonObject modifier = json(data.resolve("forge/biome_modifier/add_" + ore + "_ore.json"));
            assertEquals("forge:add_features", modifier.get("type").getAsString());
            // Each modifier adds its one placed feature to the overworld biome tag at the
            // underground_ores step.
            assertEquals("#minecraft:is_overworld", modifier.get("biomes").getAsString());
            assertEquals("bravaren:" + ore + "_ore_placed", modifier.get("features").getAsString());
            assertEquals("underground_ores", modifier.get("step").getAsString());
        }
    }

    /**
     * Expects exactly four placement entries in this order: count, in_square, a uniform height
     * range with absolute bounds, then the biome filter.
     */
    private static void assertPlaced(Path data, String ore, int count, int bottom, int top) throws IOException {
        JsonObject placed = json(data.resolve("worldgen/placed_feature/" + ore + "_ore_placed.json"));
        assertEquals("bravaren:overworld_" + ore + "_ore", placed.get("feature").getAsString());
        JsonArray placement = placed.getAsJsonArray("placement");
        assertEquals(4, placement.size());
        assertEquals(count, placement.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals("minecraft:in_square", placement.get(1).getAsJsonObject().get("type").getAsString());
        JsonObject height = placement.get(2).getAsJsonObject().getAsJsonObject("height");
        // The placement array is the failure message, to show what stands at index 2 when height
        // is absent.
        assertNotNull(height, placement.toString());
        assertEquals("minecraft:uniform", height.get("type").getAsString());
        assertEquals(bottom, height.getAsJsonObject("min_inclusive").get("absolute").getAsInt());
        assertEquals(top, height.getAsJsonObject("max_inclusive").get("absolute").getAsInt());
        assertEquals("minecraft:biome", placement.get(3).getAsJsonObject().get("type").getAsString());
    }

    /**
     * Lists one directory level only; replace removes every ".json" in a name, not just a trailing
     * one.
     */
    private static Set<String> names(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.map(f -> f.getFileName().toString().replace(".json", "")).collect(Collectors.toSet());
        }
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
