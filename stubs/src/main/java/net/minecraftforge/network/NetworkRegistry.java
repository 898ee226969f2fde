// Stand-in for Forge: not the real library; builds SimpleChannels (one JVM plays both sides, so protocol versions are not compared).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        private final ResourceLocation channelName;

        private ChannelBuilder(ResourceLocation channelName) { this.channelName = channelName; }

        public static ChannelBuilder named(ResourceLocation channelName) { return new ChannelBuilder(channelName); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> v) { return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) { return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) { return this; }

        public SimpleChannel simpleChannel() {
            return new SimpleChannel(channelName);
        }
    }
}
