package net.bravaren.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.network.ModMessages;
import net.bravaren.network.packet.ReloadGunC2SPacket;

public class ClientUtils {

    /**
     * Sends the reload request to the server, then starts the same reload locally. Does nothing if
     * the stack is not an AbstractGunItem or there is no client player.
     */
    public static void reloadGun(ItemStack gunStack) {
        if (gunStack.m_41720_() instanceof AbstractGunItem) {
            AbstractGunItem gunItem = (AbstractGunItem) gunStack.m_41720_();
            Player player = Minecraft.m_91087_().f_91074_;

            if (player != null) {
                // Send packet to server to start reload
                ModMessages.sendToServer(new ReloadGunC2SPacket());

                // Start the reload on the client as well
                gunItem.reload(player.m_9236_(), player, gunStack);
            }
        }
    }

    // Check if player has ammo in inventory
    public static boolean hasAmmo(Player player, Item ammoType) {
        return player.m_150109_().m_36063_(new ItemStack(ammoType));
    }
}
