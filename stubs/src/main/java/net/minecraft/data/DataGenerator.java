// Stand-in for Minecraft 1.20.1: not the real library; keeps the providers added for a data run and runs them into the output folder.
package net.minecraft.data;

import net.minecraft.tags.TagKey;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();
    private final List<Path> written = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider when run is true; returns it either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    /** Runs every added provider in order; each writes its files under the output folder. */
    public void run() throws IOException {
        CachedOutput output = (path, data, hash) -> {
            Files.createDirectories(path.getParent());
            if (!Files.exists(path) || !java.util.Arrays.equals(Files.readAllBytes(path), data)) {
                Files.write(path, data);
            }
            written.add(path);
        };
        for (DataProvider provider : providers) {
            int before = written.size();
            provider.m_213708_(output).join();
            System.out.println("[data] " + provider.m_6055_() + ": " + (written.size() - before) + " files");
        }
        TagKey.clearCache();
    }

    /** Stand-in: every file written by run(), in order. */
    public List<Path> getWrittenFiles() {
        return Collections.unmodifiableList(written);
    }

}
