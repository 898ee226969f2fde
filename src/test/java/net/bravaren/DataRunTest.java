/*
 * Runs the mod's data generators into a temporary directory and requires the output to match the
 * committed generated resources, file for file. files() maps each relative path, with forward
 * slashes, to the file's text. Keys are compared before contents, so a missing or extra file shows
 * up apart from changed content. A few known outputs are then spot-checked, and every generated
 * recipe file must resolve in the running server's RecipeManager.
 */
package net.bravaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.data.event.GatherDataEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataRunTest {

    @Test
    void dataRunWritesWhatIsCommitted(@TempDir Path out) throws IOException {
        GatherDataEvent event = new GatherDataEvent(out);
        Harness.game().modBus.post(event);
        // Providers are run only after the event has been posted to the mod bus, and their output
        // lands under out.
        event.runProviders();

        Map<String, String> written = files(out);
        Map<String, String> committed = files(Paths.get("src/generated/resources"));
        // Comparing key sets first reports file names alone when files are added or missing,
        // before the larger content diff.
        assertEquals(committed.keySet(), written.keySet());
        assertEquals(committed, written);
        assertTrue(written.values().stream().anyMatch(json -> json.contains("\"type\": \"bravaren:brick_smelting\"")));
        assertTrue(written.values().stream().anyMatch(json -> json.contains("\"type\": \"bravaren:material_refining\"")));
        assertTrue(written.keySet().stream().anyMatch(k -> k.startsWith("data/bravaren/loot_tables/blocks/")));
        assertTrue(written.containsKey("data/minecraft/tags/blocks/mineable/pickaxe.json"));
        assertTrue(written.keySet().stream().anyMatch(k -> k.startsWith("data/bravaren/worldgen/placed_feature/")));
        assertTrue(written.keySet().stream().anyMatch(k -> k.startsWith("assets/bravaren/blockstates/")));

        // The run's recipes are the ones the game loads: every one of them reads back.
        RecipeManager recipes = Harness.game().server.m_129894_();
        written.keySet().stream().filter(k -> k.matches("data/[a-z_]+/recipes/.*\\.json")).forEach(k -> {
            // Worked case: data/bravaren/recipes/foo.json becomes bravaren/recipes/foo, which
            // splits into namespace bravaren and path foo; a subfolder after recipes/ stays in the
            // path.
            String[] parts = k.substring("data/".length(), k.length() - ".json".length()).split("/recipes/");
            assertTrue(recipes.m_44043_(new ResourceLocation(parts[0], parts[1])).isPresent(), k);
        });
    }

    private static Map<String, String> files(Path root) throws IOException {
        // TreeMap keeps paths sorted, so a failing diff lists them in order.
        Map<String, String> map = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so Windows paths match the committed keys and the
                // prefix and recipe patterns above.
                map.put(root.relativize(p).toString().replace('\\', '/'), Files.readString(p));
            }
        }
        return map;
    }
}
