// Stand-in for Minecraft 1.20.1: not the real library; the client's own player (own inventory); closing a menu closes it on the server too.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
        super(level, name);
        this.minecraft = minecraft;
    }

    @Override
    public void m_6915_() {
        ServerPlayer serverPlayer = minecraft.getServerPlayer();
        if (serverPlayer != null && f_36096_ != f_36095_ && serverPlayer.f_36096_.f_38840_ == f_36096_.f_38840_) {
            serverPlayer.m_6915_();
        }
        this.f_36096_ = this.f_36095_;
        minecraft.m_91152_(null);
    }
}
