// Stand-in for Minecraft 1.20.1: not the real library; a player name, @s or @p, resolved among the server's players.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import java.util.Comparator;
import java.util.List;

public class EntitySelector {
    private static final SimpleCommandExceptionType NO_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("No player matches this target"));

    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    /** findPlayers: @s is the source's own player, @p the player nearest the source's position, else a name. */
    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = source.m_81377_().m_6846_().m_11314_();
        if (text.equals("@s")) {
            return players.stream().filter(p -> p == source.m_81373_()).toList();
        }
        if (text.equals("@p")) {
            return players.stream().min(Comparator.comparingDouble(p -> p.m_20238_(source.m_81371_()))).stream().toList();
        }
        for (ServerPlayer player : players) {
            if (player.m_7755_().getString().equalsIgnoreCase(text)) {
                return List.of(player);
            }
        }
        return List.of();
    }

    /** findSinglePlayer: throws when no player matches. */
    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = m_121166_(source);
        if (players.isEmpty()) {
            throw NO_PLAYER.create();
        }
        return players.get(0);
    }
}
