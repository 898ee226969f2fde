// Stand-in for Minecraft 1.20.1: not the real library; keeps an entity's level, position, motion, rotation, fire, portal cooldown and removal.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int f_19802_;
    private int remainingFireTicks;
    private int portalCooldown;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_6034_(0, 0, 0);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Component m_7755_() {
        // Gives the registry path as literal text, unlike Minecraft, which gives the type's
        // translatable name.
        ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.f_256780_.m_7981_(type);
        return Component.m_237113_(key.m_135815_());
    }

    public Component m_5446_() { return m_7755_(); }

    // ---- level ----
    public Level m_9236_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    // ---- position and motion ----
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return blockPosition; }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.m_274561_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_5997_(double x, double y, double z) { this.deltaMovement = deltaMovement.m_82520_(x, y, z); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }

    public float m_20192_() { return type.eyeHeight(); }
    public double m_20188_() { return position.f_82480_ + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    /**
     * Ignores the partial tick, unlike Minecraft, which interpolates between the previous and
     * current position.
     */
    public Vec3 m_20299_(float partial) { return m_146892_(); }

    public float m_20205_() { return type.f_20527_.f_20377_; }
    public float m_20206_() { return type.f_20527_.f_20378_; }

    public AABB m_20191_() {
        double hw = m_20205_() / 2.0;
        return new AABB(m_20185_() - hw, m_20186_(), m_20189_() - hw, m_20185_() + hw, m_20186_() + m_20206_(), m_20189_() + hw);
    }

    public double m_20275_(double x, double y, double z) { return position.m_82531_(x, y, z); }
    public double m_20280_(Entity e) { return position.m_82557_(e.position); }
    public double m_20238_(Vec3 v) { return position.m_82557_(v); }

    public boolean m_20068_() { return noGravity; }

    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }

    // ---- ticking ----
    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        if (portalCooldown > 0) portalCooldown--;
        if (remainingFireTicks > 0) {
            if (!level.f_46443_ && remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269387_(), 1.0F);
            remainingFireTicks--;
        }
        if (!level.f_46443_) m_20101_();
    }

    /** Calls entityInside on every block the bounding box touches. */
    protected void m_20101_() {
        AABB box = m_20191_();
        int x0 = (int) Math.floor(box.f_82288_ + 1.0E-7), y0 = (int) Math.floor(box.f_82289_ + 1.0E-7), z0 = (int) Math.floor(box.f_82290_ + 1.0E-7);
        int x1 = (int) Math.floor(box.f_82291_ - 1.0E-7), y1 = (int) Math.floor(box.f_82292_ - 1.0E-7), z1 = (int) Math.floor(box.f_82293_ - 1.0E-7);
        Level start = level;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    // Stops once the entity is removed or changes level; Minecraft's loop checks
                    // neither.
                    if (m_213877_() || level != start) return;
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(p);
                    if (!state.m_60795_()) state.m_60682_(level, p, this);
                }
            }
        }
    }

    // ---- damage and fire ----
    public boolean m_6469_(DamageSource source, float amount) {
        return !m_6673_(source) && false;
    }

    /**
     * Ignores the source, so no damage type gets past invulnerability, unlike Minecraft, where
     * some sources such as creative players bypass it.
     */
    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable;
    }

    /**
     * Takes no fire protection into account, unlike Minecraft, which shortens the burn time of
     * living entities by their armor's fire protection.
     */
    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    public int m_20094_() { return remainingFireTicks; }
    public void m_20095_() { this.remainingFireTicks = 0; }
    public boolean m_6060_() { return remainingFireTicks > 0; }

    public boolean m_7306_(Entity other) { return this == other; }
    public boolean m_7307_(Entity other) { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_5833_() { return false; }

    // ---- portals and dimensions ----
    public boolean m_6072_() { return true; }
    public int m_6078_() { return 300; }
    public void m_20091_() { this.portalCooldown = m_6078_(); }
    public boolean m_20092_() { return portalCooldown > 0; }
    public int m_8088_() { return portalCooldown; }
    public void m_8098_(int cooldown) { this.portalCooldown = cooldown; }

    // ---- removal ----
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        level.removeEntityStandIn(this);
    }

    public boolean m_213877_() { return removalReason != null; }

    /** Stand-in: clears the removal mark (used when moving between levels). */
    protected void unsetRemovedStandIn() { removalReason = null; }

    /**
     * Plays nothing, unlike Minecraft, which plays the sound at the entity unless it is silent.
     */
    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED;

    }
}
