package net.bravaren.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Short-lived flame fired by a player. On the server it lives only while it has an owner; on
 * either side it lives for at most MAX_LIFE_TICKS ticks. The server side deals damage and sets
 * fires; the client side only draws particles.
 */
public class BarcherFlamethrowerEntity extends Entity {
    private final Player owner;
    private int lifeTicks = 0;
    /**
     * 60 ticks of life, and damage and block burning repeat on every one of them.
     */
    private static final int MAX_LIFE_TICKS = 60;
    private static final double SPEED = 0.8D;
    private static final double DAMAGE = 5.0D;

    /**
     * Starts at the owner's eye height and moves along the owner's look vector scaled by SPEED
     * (0.8).
     */
    public BarcherFlamethrowerEntity(Level level, Player owner) {
        super(ModEntities.BARCHER_FLAMETHROWER.get(), level);
        this.owner = owner;
        this.m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20192_(), owner.m_20189_());
        
        Vec3 lookVec = owner.m_20154_();
        this.m_20256_(lookVec.m_82490_(SPEED));
    }

    /**
     * Used by the entity type factory, which also builds the client's copy. owner is final and
     * stays null here, so on the server an instance built this way discards itself on its first
     * tick; the client's copy lives on to draw particles.
     */
    public BarcherFlamethrowerEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.owner = null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Only the server discards an ownerless flame, so it never damages or burns anything.
        if (owner == null && !this.m_9236_().m_5776_()) {
            this.m_146870_();
            return;
        }
        
        // Travels by its velocity on both sides
        Vec3 next = this.m_20182_().m_82549_(this.m_20184_());
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        
        // Particles on the client, damage and block burning on the server
        if (this.m_9236_().m_5776_()) {
            spawnParticles();
        } else {
            damageEntities();
            burnBlocks();
        }
        
        // lifeTicks is counted on both sides and is never written to saved data, so it does not
        // carry over a reload.
        lifeTicks++;
        if (lifeTicks >= MAX_LIFE_TICKS) {
            this.m_146870_();
        }
    }

    private void spawnParticles() {
        // Spawn particles at the current position
        this.m_9236_().m_7106_(ParticleTypes.f_123756_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        
        // Scatter extra particles around the entity
        for (int i = 0; i < 5; i++) {
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, 
                this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0,
                (this.f_19796_.m_188500_() - 0.5) * 0.5,
                (this.f_19796_.m_188500_() - 0.5) * 0.5,
                (this.f_19796_.m_188500_() - 0.5) * 0.5);
        }
    }

    private void damageEntities() {
        // The box is widened by 1 on every side, so this 0.5-wide entity reaches targets in a
        // region 2.5 blocks wide.
        AABB hitBox = this.m_20191_().m_82400_(1.0D);
        List<Entity> entities = this.m_9236_().m_45933_(this, hitBox);
        
        for (Entity entity : entities) {
            // The owner is excluded, so the shooter never takes its own flame damage or knockback.
            if (entity instanceof LivingEntity livingEntity && entity != owner) {
                // Apply damage
                livingEntity.m_6469_(this.m_269291_().m_269264_(), (float)DAMAGE);
                
                // Set entity on fire
                livingEntity.m_20254_(5);
                
                // Apply knockback
                Vec3 knockback = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.0);
                // Knockback is added to the target's existing motion every tick, so a target that
                // stays inside the flame keeps being pushed.
                entity.m_20256_(entity.m_20184_().m_82549_(knockback));
            }
        }
    }

    private void burnBlocks() {
        // Checks the 3 x 3 x 3 = 27 positions around the entity's block on every server tick.
        BlockPos entityPos = this.m_20183_();
        
        // Set surrounding flammable blocks on fire
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos checkPos = entityPos.m_7918_(x, y, z);
                    BlockState blockState = this.m_9236_().m_8055_(checkPos);
                    
                    if (blockState.m_60713_(Blocks.f_50034_) || blockState.m_60713_(Blocks.f_50359_) ||
                        blockState.m_60713_(Blocks.f_50035_) || blockState.m_60713_(Blocks.f_50036_) ||
                        blockState.m_60713_(Blocks.f_50050_) || blockState.m_60713_(Blocks.f_50052_) ||
                        blockState.m_60713_(Blocks.f_50051_) || blockState.m_60713_(Blocks.f_50053_) ||
                        blockState.m_60713_(Blocks.f_50054_) || blockState.m_60713_(Blocks.f_50055_)) {
                        
                        // 50% chance to set on fire
                        if (this.f_19796_.m_188501_() < 0.5F) {
                            // The roll is repeated for every matching position on every tick. At
                            // 50%, a block survives 3 ticks in range only 12.5% of the time.
                            this.m_9236_().m_46597_(checkPos, Blocks.f_50083_.m_49966_());
                        }
                    }
                    
                    // This check is independent of the one above, so a state matching both lists
                    // would get both rolls.
                    if (blockState.m_60713_(Blocks.f_49999_) || blockState.m_60713_(Blocks.f_50001_) ||
                        blockState.m_60713_(Blocks.f_50000_) || blockState.m_60713_(Blocks.f_50002_) ||
                        blockState.m_60713_(Blocks.f_50003_) || blockState.m_60713_(Blocks.f_50004_) ||
                        blockState.m_60713_(Blocks.f_50705_) || blockState.m_60713_(Blocks.f_50742_) ||
                        blockState.m_60713_(Blocks.f_50741_) || blockState.m_60713_(Blocks.f_50743_) ||
                        blockState.m_60713_(Blocks.f_50744_) || blockState.m_60713_(Blocks.f_50745_)) {
                        
                        // 20% chance to set on fire
                        if (this.f_19796_.m_188501_() < 0.2F) {
                            // At 20%, a block still has 0.8^3 ≈ 51% odds of surviving 3 ticks in
                            // range.
                            this.m_9236_().m_46597_(checkPos, Blocks.f_50083_.m_49966_());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void m_8097_() {
        // No synced data needed
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // No additional data to read
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // No additional data to save
    }
}
