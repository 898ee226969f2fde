// Stand-in for Minecraft 1.20.1: not the real library; a server player: its server, game mode, menus, teleports between levels and death message.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

/**
 * Moves a player between levels without sending packets and, on death, sends the message to each
 * listed player; the real class also drops loot and heeds the death-message game rule.
 */
public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
        this.m_7678_(level.m_220360_().m_123341_() + 0.5, level.m_220360_().m_123342_(), level.m_220360_().m_123343_() + 0.5, 0.0F, 0.0F);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** Moves the player to the level and position, leaving its old level if it changes. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel current = m_284548_();
        if (level != current) {
            current.removeEntityStandIn(this);
            unsetRemovedStandIn();
            m_284535_(level);
            level.m_8834_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    // ---- menus ----
    @Override
    public void m_6915_() {
        if (f_36096_ != f_36095_) f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    // ---- death ----
    @Override
    public void m_6667_(DamageSource source) {
        if (ForgeHooks.onLivingDeath(this, source)) return;
        if (f_20890_) return;
        f_20890_ = true;
        Component message = source.m_6157_(this);
        for (ServerPlayer p : f_8924_.m_6846_().m_11314_()) p.m_213846_(message);
    }

    // ---- commands ----
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_284548_(), 4, getNameStandIn(), m_5446_(), f_8924_, this);
    }
}
