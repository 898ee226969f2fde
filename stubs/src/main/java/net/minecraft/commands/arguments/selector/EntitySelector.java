// Stand-in for Minecraft 1.20.1: not the real library; a player name or @s/@p/@a, resolved among the server's players.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EntitySelector {
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    /** findPlayers */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = new ArrayList<>(source.m_81377_().m_6846_().m_11314_());
        switch (text) {
            case "@s":
                return source.m_81373_() instanceof ServerPlayer self ? List.of(self) : List.of();
            case "@a":
                return players;
            case "@p": {
                Vec3 pos = source.m_81371_();
                return players.stream().min(Comparator.comparingDouble(p -> distanceSqr(p, pos))).map(List::of).orElse(List.of());
            }
            default:
                for (ServerPlayer player : players) {
                    if (player.m_7755_().getString().equalsIgnoreCase(text)) {
                        return List.of(player);
                    }
                }
                return List.of();
        }
    }

    /** findSinglePlayer */
    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        return m_121166_(source).get(0);
    }

    private static double distanceSqr(ServerPlayer p, Vec3 pos) {
        double dx = p.m_20185_() - pos.f_82479_;
        double dy = p.m_20186_() - pos.f_82480_;
        double dz = p.m_20189_() - pos.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
}
