// Stand-in for Minecraft 1.20.1: not the real library; slot clicks from a screen run on the synced server player's open menu, then both sides sync; starting to break a block posts LeftClickBlock, then starts it on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        ServerPlayer serverPlayer = minecraft.getServerPlayer();
        if (serverPlayer == null) {
            player.f_36096_.m_150399_(slotId, button, type, player);
            return;
        }
        AbstractContainerMenu serverMenu = serverPlayer.f_36096_;
        if (serverMenu.f_38840_ != containerId) {
            return;
        }
        serverMenu.m_150399_(slotId, button, type, serverPlayer);
        serverMenu.m_38946_();
        minecraft.syncFromServer(serverPlayer);
    }

    /** Starting to break a block: LeftClickBlock on the client, then the server's own start of the break (posting it there too); the client hears back at the next sync. */
    public boolean m_105269_(BlockPos pos, Direction face) {
        ForgeHooks.onLeftClickBlock(minecraft.f_91074_, pos, face, PlayerInteractEvent.LeftClickBlock.Action.START);
        minecraft.getServerPlayer().f_8941_.startDestroyBlockStandIn(pos, face);
        return true;
    }
}
