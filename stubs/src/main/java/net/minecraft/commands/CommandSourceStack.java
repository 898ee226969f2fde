// Stand-in for Minecraft 1.20.1: not the real library; keeps source, entity, position, server, permission, and records the feedback sent.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Unlike Minecraft, feedback is also stored in lists; sendSuccess ignores allowLogging and
 * broadcasts to no operators, failures are not coloured red, there is no silent mode, and a
 * non-player source gets a literal message, not the translated one.
 */
public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("This command needs a player to run it"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final int permissionLevel;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final List<Component> successes = new ArrayList<>();
    private final List<Component> failures = new ArrayList<>();

    /** Stand-in constructor (the real one also takes the rotation and more). */
    public CommandSourceStack(CommandSource source, Vec3 worldPosition, ServerLevel level, int permissionLevel,
                              String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.permissionLevel = permissionLevel;
        this.server = server;
        this.entity = entity;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Vec3 m_81371_() {
        return worldPosition;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw NOT_PLAYER.create();
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        Component component = message.get();
        successes.add(component);
        if (source.m_6999_()) {
            source.m_213846_(component);
        }
    }

    public void m_81352_(Component message) {
        failures.add(message);
        if (source.m_7028_()) {
            source.m_213846_(message);
        }
    }

    /** Stand-in: every sendSuccess message so far. */
    public List<Component> getSentSuccesses() {
        return successes;
    }

    /** Stand-in: every sendFailure message so far. */
    public List<Component> getSentFailures() {
        return failures;
    }
}
