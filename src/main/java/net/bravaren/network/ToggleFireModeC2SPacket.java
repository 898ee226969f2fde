/*
 * Flips a per-stack heavy-cannon flag on the server when a client asks, then reports the new mode
 * back to that player. The packet has no payload, so both constructors and toBytes are empty.
 * handle does the whole job on the server's work queue: it reads the stack from m_21205_ and goes
 * on only for a CopperHandCannonItem. It then inverts the flag held by GunProperties, plays a
 * sound picked by the new mode and sends a colored status message, while any other item leaves the
 * stack untouched.
 */
package net.bravaren.network;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.sounds.ModSounds;
import net.bravaren.util.GunProperties;

public class ToggleFireModeC2SPacket {
    public ToggleFireModeC2SPacket() {
    }

    /**
     * Reads nothing, matching toBytes, which writes nothing; a byte added to one side must be
     * added to the other.
     */
    public ToggleFireModeC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(@Nonnull FriendlyByteBuf buf) {
    }

    public boolean handle(@Nonnull Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null when no player sent the packet, and the request is then dropped.
            if (player != null) {
                ItemStack stack = player.m_21205_();
                if (stack.m_41720_() instanceof CopperHandCannonItem) {
                    boolean currentMode = GunProperties.isHeavyCannonMode(stack);
                    boolean newMode = !currentMode;
                    GunProperties.setHeavyCannonMode(stack, newMode);
                    // Heavy mode (newMode true) plays COPPER_HANDCANNON_RELOAD, while normal mode
                    // plays COPPER_HANDCANNON_EQUIP.
                    player.m_9236_().m_6263_(
                            null,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            newMode ? ModSounds.COPPER_HANDCANNON_RELOAD.get() : ModSounds.COPPER_HANDCANNON_EQUIP.get(),
                            SoundSource.PLAYERS,
                            0.5F,
                            1.0F
                    );
                    // Example: toggling from normal gives gold text reading "Switched to HEAVY
                    // mode"; toggling back gives gray "Switched to NORMAL mode".
                    player.m_5661_(Component.m_237113_("Switched to " + (newMode ? "HEAVY" : "NORMAL") + " mode")
                            .m_130940_(newMode ? ChatFormatting.GOLD : ChatFormatting.GRAY), true);
                }
            }
        });
        // Marked handled right after queuing, outside the lambda, so this does not wait for the
        // toggle to run.
        context.setPacketHandled(true);
        return true;
    }
}
