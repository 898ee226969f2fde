// Stand-in for Minecraft 1.20.1: not the real library; keeps the server's online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public int m_11309_() {
        return players.size();
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.getNameStandIn().equalsIgnoreCase(name)) return p;
        return null;
    }

    public ServerPlayer m_11259_(java.util.UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : players) p.m_5661_(message, overlay);
    }

    public MinecraftServer m_7873_() {
        return server;
    }
}
