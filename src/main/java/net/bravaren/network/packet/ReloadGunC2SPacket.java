package net.bravaren.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;

/**
 * Client-to-server reload request with no payload. The server reloads the gun the sender holds
 * in the main hand.
 */
public class ReloadGunC2SPacket {
    public ReloadGunC2SPacket() {
    }

    // Reads nothing, as toBytes writes nothing.
    public ReloadGunC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                ItemStack stack = player.m_21205_();
                // Any other held item leaves the packet without effect.
                if (stack.m_41720_() instanceof AbstractGunItem gunItem) {
                    gunItem.reload(player.m_9236_(), player, stack);
                }
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
