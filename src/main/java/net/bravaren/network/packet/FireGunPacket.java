/*
 * Runs a shot on the server when a client asks to fire, and keeps that client's view of the gun in
 * step. handle works on the server queue for an AbstractGunItem from m_21205_. It gives up if
 * m_41519_ on m_36335_ reports the item or if GunProperties ammo is zero or less. Otherwise it
 * sends a hand-cannon animation, calls shoot, takes one round, sets a per-gun value through
 * m_41524_ and finally sends the new ammo count back in a SyncAmmoPacket. The single boolean
 * payload only chooses between the AIM_SHOOT and SHOOT animations.
 */
package net.bravaren.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.item.custom.copper_era.guns.DualGearHavocMk1Item;
import net.bravaren.item.custom.copper_era.guns.ThompsonKS32Item;
import net.bravaren.network.ModMessages;
import net.bravaren.util.GunProperties;

public class FireGunPacket {
    private final boolean isAiming;

    public FireGunPacket(boolean isAiming) {
        this.isAiming = isAiming;
    }

    public FireGunPacket(FriendlyByteBuf buf) {
        this.isAiming = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isAiming);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                ItemStack stack = player.m_21205_();
                Item item = stack.m_41720_();

                if (item instanceof AbstractGunItem gunItem) {
                    // Checked before anything else, so a gun reported here neither fires nor
                    // spends ammo.
                    if (player.m_36335_().m_41519_(gunItem)) return;

                    int currentAmmo = GunProperties.getAmmo(stack);
                    if (currentAmmo <= 0) return;

                    // Only CopperHandCannonItem gets an animation packet; other guns fire without
                    // one. It is sent before shoot and consumeAmmo, so the client receives it
                    // ahead of the SyncAmmoPacket below.
                    if (this.isAiming) {
                        if (gunItem instanceof CopperHandCannonItem) {
                            ModMessages.sendToPlayer(new AnimateGunS2CPacket(AnimateGunS2CPacket.AnimationType.AIM_SHOOT), player);
                        }
                    } else {
                        if (gunItem instanceof CopperHandCannonItem) {
                            ModMessages.sendToPlayer(new AnimateGunS2CPacket(AnimateGunS2CPacket.AnimationType.SHOOT), player);
                        }
                    }

                    gunItem.shoot(player.m_9236_(), player, stack);
                    // Takes exactly one round per request, whatever shoot did.
                    GunProperties.consumeAmmo(stack, 1);

                    // Example: a ThompsonKS32Item gets 4, a DualGearHavocMk1Item 2, and every
                    // other gun, the hand cannon included, 10. These are passed to m_41524_ on the
                    // same m_36335_ object checked at the top.
                    if (gunItem instanceof ThompsonKS32Item) {
                        player.m_36335_().m_41524_(gunItem, 4);
                    } else if (gunItem instanceof DualGearHavocMk1Item) {
                        player.m_36335_().m_41524_(gunItem, 2);
                    } else {
                        player.m_36335_().m_41524_(gunItem, 10);
                    }

                    // Ammo is read again after consumeAmmo, so the client gets the post-shot
                    // count, e.g. 6 becomes 5.
                    ModMessages.sendToPlayer(new SyncAmmoPacket(GunProperties.getAmmo(stack)), player);
                }
            }
        });
        return true;
    }
}
