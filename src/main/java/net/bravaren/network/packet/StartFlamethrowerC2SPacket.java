package net.bravaren.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.BarcherFlamethrowerItem;

/**
 * Client-to-server request with no payload, sent when the held left button starts a spray. The
 * server checks the sender's held item and own cooldown before it spawns the flame.
 */
public class StartFlamethrowerC2SPacket {
    public StartFlamethrowerC2SPacket() {
    }

    // Reads nothing, as toBytes writes nothing.
    public StartFlamethrowerC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_21205_().m_41720_() instanceof BarcherFlamethrowerItem flamethrower
                    && !player.m_36335_().m_41519_(flamethrower)) {
                player.m_36335_().m_41524_(flamethrower, BarcherFlamethrowerItem.COOLDOWN_TICKS);
                flamethrower.createFlamethrowerEntity(player.m_9236_(), player);
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
