/*
 * Builds a single SimpleChannel and registers seven packet types on it, three sent to clients and
 * four sent to the server. Each is wired the same way: its buffer constructor decodes, toBytes
 * encodes and handle runs on the receiving side's main thread. The static INSTANCE set by register
 * is what sendToServer and sendToPlayer send through.
 */
package net.bravaren.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.bravaren.bravaren;
import net.bravaren.network.packet.AnimateGunS2CPacket;
import net.bravaren.network.packet.FireGunPacket;
import net.bravaren.network.packet.ManageMusicS2CPacket;
import net.bravaren.network.packet.ReloadGunC2SPacket;
import net.bravaren.network.packet.StartFlamethrowerC2SPacket;
import net.bravaren.network.packet.SyncAmmoPacket;

/**
 * The mod's packet channel. register() must run once, in the mod constructor, before any
 * packet is sent.
 */
public class ModMessages {
    /**
     * Both sides accept a peer only when its announced version equals this string, so changing it
     * splits old and new builds apart.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Stays null until register runs, so either send method called earlier throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Never reset, so the seven registrations below take ids 0 to 6: ManageMusicS2CPacket gets 0
     * and StartFlamethrowerC2SPacket gets 6.
     */
    private static int packetId = 0;

    // Ids follow registration order, so both sides must register the packets in the same order.
    private static int id() {
        return packetId++;
    }

    public static void register() {
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation(bravaren.MOD_ID, "messages"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                .simpleChannel();

        // The channel is published before the messages are added; net and INSTANCE are the same
        // object.
        INSTANCE = net;

        // Server to client
        net.messageBuilder(ManageMusicS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ManageMusicS2CPacket::new)
                .encoder(ManageMusicS2CPacket::toBytes)
                .consumerMainThread(ManageMusicS2CPacket::handle)
                .add();

        net.messageBuilder(AnimateGunS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(AnimateGunS2CPacket::new)
                .encoder(AnimateGunS2CPacket::toBytes)
                .consumerMainThread(AnimateGunS2CPacket::handle)
                .add();

        net.messageBuilder(SyncAmmoPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncAmmoPacket::new)
                .encoder(SyncAmmoPacket::toBytes)
                .consumerMainThread(SyncAmmoPacket::handle)
                .add();

        // Client to server
        net.messageBuilder(FireGunPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(FireGunPacket::new)
                .encoder(FireGunPacket::toBytes)
                .consumerMainThread(FireGunPacket::handle)
                .add();

        // Inserting a packet anywhere in this list shifts the id of every packet after it, here
        // turning ReloadGunC2SPacket's 4 into 5.
        net.messageBuilder(ReloadGunC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReloadGunC2SPacket::new)
                .encoder(ReloadGunC2SPacket::toBytes)
                .consumerMainThread(ReloadGunC2SPacket::handle)
                .add();

        net.messageBuilder(ToggleFireModeC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleFireModeC2SPacket::new)
                .encoder(ToggleFireModeC2SPacket::toBytes)
                .consumerMainThread(ToggleFireModeC2SPacket::handle)
                .add();

        net.messageBuilder(StartFlamethrowerC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(StartFlamethrowerC2SPacket::new)
                .encoder(StartFlamethrowerC2SPacket::toBytes)
                .consumerMainThread(StartFlamethrowerC2SPacket::handle)
                .add();
    }

    /**
     * Called from the client; the message must be of a class registered above with PLAY_TO_SERVER.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Delivers to that one player's connection only; the message must be of a class registered
     * with PLAY_TO_CLIENT.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
