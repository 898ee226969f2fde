// Stand-in for Forge: not the real library; the data-run event holding the generator, lookup provider and file helper.
package net.minecraftforge.data.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final boolean server;
    private final boolean client;

    /** Stand-in constructor: a data run writing under outputFolder, server and client providers included. */
    public GatherDataEvent(Path outputFolder) {
        this.generator = new DataGenerator(outputFolder);
        this.existingFileHelper = new ExistingFileHelper();
        this.lookupProvider = CompletableFuture.completedFuture(HolderLookup.Provider.global());
        this.server = true;
        this.client = true;
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return lookupProvider;
    }

    public boolean includeServer() {
        return server;
    }

    public boolean includeClient() {
        return client;
    }

    /** Stand-in: runs every provider the handlers added, writing their files under the output folder. */
    public void runProviders() throws IOException {
        generator.run();
    }
}
