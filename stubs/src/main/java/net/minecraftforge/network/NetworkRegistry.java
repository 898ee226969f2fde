// Stand-in for Forge: not the real library; builds SimpleChannels (the version checks are kept but every side matches).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + version);
        return new SimpleChannel(name);
    }

    public static class ChannelBuilder {
        private final ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion = () -> "";
        private Predicate<String> clientAcceptedVersions = v -> true;
        private Predicate<String> serverAcceptedVersions = v -> true;

        private ChannelBuilder(ResourceLocation channelName) { this.channelName = channelName; }

        public static ChannelBuilder named(ResourceLocation channelName) { return new ChannelBuilder(channelName); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> v) { this.networkProtocolVersion = v; return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) { this.clientAcceptedVersions = p; return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) { this.serverAcceptedVersions = p; return this; }

        public SimpleChannel simpleChannel() {
            return newSimpleChannel(channelName, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        }
    }
}
