// Stand-in for Forge: not the real library; opens a menu on the server, builds the client menu from the written data, pairs them and shows the screen.
package net.minecraftforge.network;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    /**
     * Stand-in hook the launcher sets: the server player of this single-player JVM. It is the sender of
     * client-to-server messages and the one player whose server-to-client messages reach the client.
     */
    public static volatile Supplier<ServerPlayer> localServerPlayer = () -> null;

    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().m_5776_()) return;
        if (player.f_36096_ != null && player.f_36096_ != player.f_36095_) {
            player.f_36096_.m_6877_(player);
            player.f_36096_ = player.f_36095_;
        }
        containerCounter = containerCounter % 100 + 1;
        int windowId = containerCounter;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        byte[] written = extraData.array();

        AbstractContainerMenu serverMenu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (serverMenu == null) return;
        player.f_36096_ = serverMenu;

        ServerPlayer local = localServerPlayer.get();
        Minecraft mc = Minecraft.m_91087_();
        Player clientPlayer = mc == null ? null : mc.f_91074_;
        if (clientPlayer == null || (local != null && local != player)) return;
        MenuType<?> type = serverMenu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(windowId, clientPlayer.m_150109_(), new FriendlyByteBuf(written));
        clientPlayer.f_36096_ = clientMenu;
        serverMenu.pairClient(clientMenu);
        MenuScreens.openScreenFor(type, mc, containerSupplier.m_5446_());
    }
}
