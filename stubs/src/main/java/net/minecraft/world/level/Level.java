// Stand-in for Minecraft 1.20.1: not the real library; keeps block states in a map, block entities, entities, game time, random, side and dimension of a level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    /** When set, this level reads and writes the blocks, block entities and entities of that level (a client view). */
    protected final Level mirror;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected long gameTime;
    private BlockPos sharedSpawn = new BlockPos(0, 64, 0);
    private DamageSources damageSources;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Level mirror) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.mirror = mirror;
        if (mirror != null) {
            this.blocks = mirror.blocks;
            this.blockEntities = mirror.blockEntities;
            this.entities = mirror.entities;
        } else {
            this.blocks = new HashMap<>();
            this.blockEntities = new LinkedHashMap<>();
            this.entities = new ArrayList<>();
        }
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this(dimension, clientSide, null);
    }

    // ---- identity and services ----
    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return f_46443_; }
    public MinecraftServer m_7654_() { return mirror.m_7654_(); }
    public RegistryAccess m_9598_() { return RegistryAccess.m_206165_(BuiltInRegistries.f_257047_); }

    public RecipeManager m_7465_() {
        if (mirror != null) return mirror.m_7465_();
        return m_7654_().m_129894_();
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    public long m_46467_() { return mirror != null ? mirror.m_46467_() : gameTime; }
    /**
     * Fixed at (0, 64, 0) in this stub, where Minecraft reads the shared spawn from the level
     * data.
     */
    public BlockPos m_220360_() { return mirror != null ? mirror.m_220360_() : sharedSpawn; }
    public boolean m_46749_(BlockPos pos) { return !m_151570_(pos); }

    // ---- blocks ----
    public BlockState m_8055_(BlockPos pos) {
        // A position outside the build height gives plain air here; Minecraft gives void air
        // there.
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    /**
     * recursionLeft is ignored, no neighbour shapes update and flag 2 sends nothing, unlike
     * Minecraft, which updates neighbour shapes unless flag 16 is set and sends the change on flag
     * 2.
     */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();
        boolean moving = (flags & 64) != 0;
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, moving);
        } else if (oldBlock != newBlock && old.m_155947_()) {
            m_46747_(pos);
        }
        if (oldBlock != newBlock && blockEntities.containsKey(pos)) {
            m_46747_(pos);
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, moving);
        }
        if (state.m_155947_() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) newBlock).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else {
                be.m_155250_(state);
            }
        }
        if ((flags & 1) != 0) {
            m_46672_(pos, oldBlock);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** mayInteract: the stand-in's levels have no spawn protection and no world border, so a player may act anywhere. */
    public boolean m_7966_(Player player, BlockPos pos) {
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity entity) {
        return m_7740_(pos, drop, entity, 512);
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean drop, Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) {
            BlockEntity be = state.m_155947_() ? m_7702_(pos) : null;
            Block.m_49881_(state, this, pos, be, entity, ItemStack.f_41583_);
        }
        // Always air here; Minecraft puts in the block form of the fluid left at pos, so a
        // waterlogged block leaves water behind.
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void m_46672_(BlockPos pos, Block changed) {
        // Minecraft updates all six neighbours, air too, in the order west, east, down, up, north,
        // south; this stub skips air and goes in Direction order.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState ns = m_8055_(n);
            if (!ns.m_60795_()) ns.m_60690_(this, n, changed, pos, false);
        }
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** blockEvent: runs the block's event at once (the block passes it to its block entity). */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        // Runs at once even on the server, where Minecraft queues block events until the end of
        // the tick and then sends them to clients.
        BlockState state = m_8055_(pos);
        if (state.m_60713_(block)) {
            state.m_60734_().m_8133_(state, this, pos, id, param);
        }
    }

    /**
     * No tick is scheduled, so the block's tick never runs; Minecraft runs it after the delay.
     */
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored and the top non-air block counts; Minecraft's types
        // differ, for example in skipping leaves.
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(ChunkPos.m_45589_(chunkX, chunkZ), k -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ)));
    }

    // ---- block entities ----
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_().m_7949_();
        if (!m_8055_(pos).m_155947_()) return;
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(mirror != null ? mirror : this);
        be.m_6339_();
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        if (f_46443_ || entity.m_213877_()) return false;
        entity.m_284535_(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** Stand-in: takes a removed (or departing) entity out of this level's list. */
    public void removeEntityStandIn(Entity entity) {
        entities.remove(entity);
    }

    /** Stand-in: every entity in the level (players included). */
    public List<Entity> entitiesStandIn() {
        return new ArrayList<>(entities);
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> !e.m_5833_());
    }

    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (clazz.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    // ---- effects (no sound, particles or level events are played) ----
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void m_46796_(int type, BlockPos pos, int data) {}
    public void m_5898_(Player player, int type, BlockPos pos, int data) {}

    // ---- ray casts ----
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45693_(), to = ctx.m_45702_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
        int sx = dx > 0 ? 1 : dx < 0 ? -1 : 0, sy = dy > 0 ? 1 : dy < 0 ? -1 : 0, sz = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tmx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - frac(from.f_82479_) : frac(from.f_82479_));
        double tmy = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - frac(from.f_82480_) : frac(from.f_82480_));
        double tmz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - frac(from.f_82481_) : frac(from.f_82481_));
        // Only blocks are tested, not fluids, and the walk stops after 100000 cells; Minecraft's
        // clip has no such cap and also tests fluid shapes when asked.
        for (int guard = 0; guard < 100000; guard++) {
            BlockHitResult hit = clipBlock(ctx, new BlockPos(x, y, z), from, to);
            if (hit != null) return hit;
            if (x == endX && y == endY && z == endZ) break;
            if (tmx > 1 && tmy > 1 && tmz > 1) break;
            if (tmx < tmy && tmx < tmz) { x += sx; tmx += tdx; }
            else if (tmy < tmz) { y += sy; tmy += tdy; }
            else { z += sz; tmz += tdz; }
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(dx, dy, dz), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static double frac(double v) {
        return v - Math.floor(v);
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return null;
        VoxelShape shape = ctx.m_45694_(state, this, pos);
        double best = Double.MAX_VALUE;
        AABB bestBox = null;
        for (AABB local : shape.m_83299_()) {
            AABB box = local.m_82338_(pos);
            double t = box.entryTime(from, to);
            if (t >= 0 && t < best) {
                best = t;
                bestBox = box;
            }
        }
        if (bestBox == null) return null;
        Vec3 d = to.m_82546_(from);
        Vec3 hitPos = from.m_82549_(d.m_82490_(best));
        if (best == 0 && bestBox.m_82390_(from)) {
            return new BlockHitResult(hitPos, Direction.m_122372_(-d.f_82479_, -d.f_82480_, -d.f_82481_), pos, true);
        }
        return new BlockHitResult(hitPos, entryFace(bestBox, from, d), pos, false);
    }

    private static Direction entryFace(AABB box, Vec3 from, Vec3 d) {
        double tx = d.f_82479_ == 0 ? -1 : ((d.f_82479_ > 0 ? box.f_82288_ : box.f_82291_) - from.f_82479_) / d.f_82479_;
        double ty = d.f_82480_ == 0 ? -1 : ((d.f_82480_ > 0 ? box.f_82289_ : box.f_82292_) - from.f_82480_) / d.f_82480_;
        double tz = d.f_82481_ == 0 ? -1 : ((d.f_82481_ > 0 ? box.f_82290_ : box.f_82293_) - from.f_82481_) / d.f_82481_;
        if (tx >= ty && tx >= tz) return d.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        if (ty >= tz) return d.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        return d.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /** Breaks blocks in the radius whose blast resistance is low, and hurts living entities within twice the radius. */
    public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (f_46443_) return;
        double reach = radius * 2.0;
        AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vec3 centre = new Vec3(x, y, z);
        for (LivingEntity e : m_45976_(LivingEntity.class, area)) {
            // Full exposure is assumed and no knockback given, unlike Minecraft, which scales
            // impact by the share of rays reaching the entity. Radius 4 gives reach 8; an entity 4
            // away has impact 0.5 and takes (0.25 + 0.5) / 2 * 7 * 8 + 1 = 22.
            double dist = Math.sqrt(e.m_20238_(centre)) / reach;
            if (dist <= 1.0) {
                double impact = 1.0 - dist;
                e.m_6469_(m_269111_().m_269036_(source, source instanceof net.minecraft.world.entity.projectile.Projectile p ? p.m_19749_() : source),
                        (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        if (interaction != ExplosionInteraction.NONE) {
            List<BlockPos> toBlow = new ArrayList<>();
            // Blocks are picked by sphere and resistance, not by Minecraft's rays that weaken
            // through each block, and the fire flag is ignored.
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                BlockPos p = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                BlockState s = m_8055_(p);
                if (!s.m_60795_() && s.m_60800_(this, p) >= 0 && s.m_60734_().properties().explosionResistanceStandIn() < radius * 1.5F) {
                    toBlow.add(p);
                }
            }
            for (BlockPos p : toBlow) m_46961_(p, true);
        }
    }

    public enum ExplosionInteraction { NONE, TNT }
}
