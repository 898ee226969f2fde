/*
 * Carries one animation kind from server to client and, on the client, drives the held hand
 * cannon's animation state. The enum is the only payload: toBytes writes it and the buffer
 * constructor reads it back. handle queues work that logs the type and then, only on the client
 * side, checks the stack from m_21205_ on f_91074_. It maps SHOOT, RELOAD and AIM_SHOOT to the
 * CopperHandCannonItem state of the same name. Other gun items, non-gun items and an empty ammo
 * count produce no animation.
 */
package net.bravaren.network.packet;

import com.mojang.logging.LogUtils;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.util.GunProperties;

import org.slf4j.Logger;

public class AnimateGunS2CPacket {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final AnimationType type;

    public enum AnimationType {
        SHOOT,
        RELOAD,
        AIM_SHOOT
    }

    public AnimateGunS2CPacket(AnimationType type) {
        this.type = type;
    }

    public AnimateGunS2CPacket(FriendlyByteBuf buf) {
        this.type = buf.m_130066_(AnimationType.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(this.type);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            LOGGER.info("Client: Received AnimateGunS2CPacket with type: {}", this.type);
            // The nested supplier keeps client-only classes such as Minecraft from being touched
            // unless running on Dist.CLIENT.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ == null) {
                    return;
                }

                ItemStack stack = mc.f_91074_.m_21205_();
                // Any non-gun stack ends the handling here; guns other than CopperHandCannonItem
                // pass this check but fall through the branch below untouched.
                if (!(stack.m_41720_() instanceof AbstractGunItem)) {
                    return;
                }

                Item item = stack.m_41720_();
                if (item instanceof CopperHandCannonItem handCannon) {
                    int currentAmmo = GunProperties.getAmmo(stack);
                    // Reads ammo from the client's copy of the stack; at zero or below no
                    // animation runs. FireGunPacket sends this packet ahead of its SyncAmmoPacket,
                    // so this check sees the count the client held before that sync.
                    if (currentAmmo <= 0) return;
                    if (this.type == AnimationType.SHOOT) {
                        handCannon.setState(CopperHandCannonItem.GunAnimationState.SHOOT, mc.f_91074_);
                    } else if (this.type == AnimationType.RELOAD) {
                        handCannon.setState(CopperHandCannonItem.GunAnimationState.RELOAD, mc.f_91074_);
                    } else if (this.type == AnimationType.AIM_SHOOT) {
                        handCannon.setState(CopperHandCannonItem.GunAnimationState.AIM_SHOOT, mc.f_91074_);
                    }
                }
            });
        });
        return true;
    }
}
