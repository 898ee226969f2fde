// Stand-in for Minecraft 1.20.1: not the real library; keeps levels by dimension key, players, commands, recipes and queued tasks; tickServer ticks every level.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements CommandSource, Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private long seed;
    /** Stand-in: every message sent to the server console. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public MinecraftServer() {
    }

    // ---- levels ----

    /** Stand-in: makes (or returns) the server level for a dimension key. */
    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, k -> new ServerLevel(this, k));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public Set<ResourceKey<Level>> m_129784_() {
        return levels.keySet();
    }

    // ---- players ----
    public PlayerList m_6846_() {
        return playerList;
    }

    /** Stand-in: makes a player named name standing at the level's spawn and adds it to the level and the player list. */
    public ServerPlayer addPlayer(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(this, level, name);
        level.m_8834_(player);
        return player;
    }

    // ---- services ----
    public Commands m_129892_() {
        return commands;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public long seedStandIn() {
        return seed;
    }

    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        return new CommandSourceStack(this, Vec3.m_82528_(overworld.m_220360_()), overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    // ---- tasks ----

    /** Runs the task now: callers are on the server thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** tell: queues a task for the start of the next level tick. */
    public void m_6937_(TickTask task) {
        pendingTasks.add(task);
    }

    /** Stand-in: runs the queued tasks (tasks queued meanwhile wait for the next call). */
    public void runPendingTasksStandIn() {
        List<Runnable> now = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable r : now) r.run();
    }

    /** Stand-in tickServer: ServerTickEvent START, every level's tick, each player's open menu broadcasts its changes, ServerTickEvent END. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) player.f_36096_.m_38946_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    // ---- command source ----
    @Override
    public void m_213846_(Component message) {
        receivedMessages.add(message);
    }
}
