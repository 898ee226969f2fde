// Stand-in for Minecraft 1.20.1: not the real library; a server level: its server, players, and the tick that runs tasks, block ticks, entities and block entity tickers.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final Map<BlockPos, Object[]> scheduledBlockTicks = new LinkedHashMap<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    /** getDataStorage: this level's saved data. */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public long m_7328_() {
        return server.seedStandIn();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) (List<?>) super.m_6907_().stream().filter(p -> p instanceof ServerPlayer).toList();
    }

    /** addNewPlayer: puts the player in this level and in the server's player list. */
    public void m_8834_(ServerPlayer player) {
        m_7967_(player);
        if (!server.m_6846_().m_11314_().contains(player)) server.m_6846_().m_11314_().add(player);
    }

    /**
     * Sends nothing and returns 0, unlike Minecraft, which sends the particles to nearby players
     * and returns how many got them.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // Keyed by position alone, so a tick for a different block at an already scheduled
        // position is dropped, where Minecraft keys by position and block; tick() runs due ones in
        // scheduling order, not by trigger time and priority.
        scheduledBlockTicks.putIfAbsent(pos.m_7949_(), new Object[]{block, m_46467_() + delay});
    }

    /**
     * One game tick: game time, queued server tasks, scheduled block ticks, every entity (players too:
     * their tick posts the player and living tick events and counts down item cooldowns), then every
     * block entity through its block's ticker.
     */
    public void tick() {
        gameTime++;
        server.runPendingTasksStandIn();

        Iterator<Map.Entry<BlockPos, Object[]>> it = scheduledBlockTicks.entrySet().iterator();
        List<Map.Entry<BlockPos, Object[]>> due = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Object[]> e = it.next();
            if ((long) e.getValue()[1] <= gameTime) {
                due.add(e);
                it.remove();
            }
        }
        for (Map.Entry<BlockPos, Object[]> e : due) {
            BlockState state = m_8055_(e.getKey());
            if (state.m_60713_((Block) e.getValue()[0])) state.m_60734_().m_213897_(state, this, e.getKey(), f_46441_);
        }

        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || e.m_9236_() != this) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);

        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockPos pos = be.m_58899_();
            BlockState state = m_8055_(pos);
            if (!(state.m_60734_() instanceof EntityBlock eb) || !be.m_58903_().m_155262_(state)) continue;
            tickOne(eb, state, be);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickOne(EntityBlock eb, BlockState state, BlockEntity be) {
        BlockEntityTicker ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }
}
