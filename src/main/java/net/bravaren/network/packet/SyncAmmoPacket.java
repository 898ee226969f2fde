package net.bravaren.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.util.GunProperties;

/**
 * Server-to-client ammo count. The client writes it onto the gun in the local player's main
 * hand, where the overlays read it.
 */
public class SyncAmmoPacket {
    private final int ammo;

    public SyncAmmoPacket(int ammo) {
        this.ammo = ammo;
    }

    public SyncAmmoPacket(FriendlyByteBuf buf) {
        this.ammo = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.ammo);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Client classes are only touched on the client dist.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ == null) {
                    return;
                }

                ItemStack stack = mc.f_91074_.m_21205_();
                // The count is dropped when the player no longer holds a gun.
                if (stack.m_41720_() instanceof AbstractGunItem) {
                    GunProperties.setAmmo(stack, this.ammo);
                }
            });
        });
        context.setPacketHandled(true);
        return true;
    }
}
