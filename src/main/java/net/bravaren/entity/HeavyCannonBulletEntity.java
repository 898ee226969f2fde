/*
 * A slow cannon shell that launches at 1.8 blocks per tick, sinks by 0.03 each tick and explodes
 * on the server when it hits an entity or a block, or once it has lived past 200 ticks. The
 * explosion has power 2 and starts fires, and it breaks blocks only when the mob-griefing check
 * for the owner allows it. A second splash pass then damages, ignites and knocks back living
 * entities within 4 blocks, skipping the owner and the owner's allies. The shell rejects all
 * damage and cannot be picked, so nothing can shoot it down.
 */
package net.bravaren.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class HeavyCannonBulletEntity extends AbstractHurtingProjectile {
    /**
     * Power of the explosion itself; the splash reach is twice this value.
     */
    private static final float EXPLOSION_RADIUS = 2.0F;
    private static final float MAX_DAMAGE = 8.0F;
    private static final float SPEED = 1.8F;
    /**
     * In ticks; the timeout check is strict, so the shell detonates on tick 201.
     */
    private static final int LIFETIME = 200;

    public HeavyCannonBulletEntity(EntityType<? extends HeavyCannonBulletEntity> type, Level level) {
        super(type, level);
    }

    public HeavyCannonBulletEntity(Level level, Player player) {
        super(ModEntities.HEAVY_BULLET.get(), level);
        this.m_5602_(player);
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        Vec3 look = player.m_20154_();
        this.m_20256_(look.m_82490_(SPEED));
    }

    /**
     * Both hit handlers run the parent's logic first and detonate only on the server side.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {
            explode();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {
            explode();
        }
    }

    private void explode() {
        Level level = this.m_9236_();
        if (level.f_46443_) {
            return;
        }

        // With mob griefing denied for this owner the blast still damages entities but leaves
        // blocks intact.
        Level.ExplosionInteraction interactionType = 
            ForgeEventFactory.getMobGriefingEvent(level, this.m_19749_()) ?
            Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE;

        // The true argument lets the explosion start fires.
        level.m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), EXPLOSION_RADIUS, 
            true, interactionType);

        // The box reaches 4 blocks past each face of the hitbox, wider than the 4-block sphere, so
        // the distance check below trims the corners.
        AABB explosionBox = this.m_20191_().m_82400_(EXPLOSION_RADIUS * 2);

        for (LivingEntity entity : level.m_45976_(LivingEntity.class, explosionBox)) {
            // Checking the owner for null first keeps m_7307_ from receiving a null owner.
            if (entity != this.m_19749_() && (this.m_19749_() == null || !entity.m_7307_(this.m_19749_()))) {
                // Distance is measured to the shell's position, not to its hitbox edge.
                double distance = Math.sqrt(entity.m_20280_(this));
                if (distance <= EXPLOSION_RADIUS * 2) {
                    // Damage falls off linearly to zero at twice the explosion radius
                    float damage = (float)(MAX_DAMAGE * (1.0 - distance / (EXPLOSION_RADIUS * 2)));

                    // Apply damage
                    entity.m_6469_(this.m_269291_().m_269036_(this, this.m_19749_()), damage);
                    
                    // Add fire effect for splash damage
                    entity.m_20254_(3);
                    
                    // Add knockback
                    Vec3 vec3 = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    // Horizontal push is 1.5 times the unit direction away from the shell, while
                    // the upward push is a fixed 0.5 at any distance.
                    entity.m_5997_(vec3.f_82479_ * 1.5, 0.5, vec3.f_82481_ * 1.5);
                }
            }
        }

        // Spawn explosion particles
        if (level instanceof ServerLevel serverLevel) {
            // Particles are sent from the server so clients see the blast even though only the
            // server runs it; with a count of 0, dx, dy and dz act as a motion direction.
            for (int i = 0; i < 20; i++) {
                double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.5D;
                serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, dx, dy, dz, 1.0D);
                serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, dx * 0.5, dy * 0.5, dz * 0.5, 1.0D);
            }
        }

        // Discarding here ends the shell after one blast, whichever path called explode().
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Add some gravity effect
        if (!this.m_20068_()) {
            // Gentler than the copper round's 0.05 per tick, giving the shell a slower drop.
            this.m_20256_(this.m_20184_().m_82520_(0, -0.03, 0));
        }

        // Add particle effects
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.1D;
            double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.1D;
            double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.1D;
            this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
        }

        // Explode and despawn after lifetime
        if (this.f_19797_ > LIFETIME) {
            // Detonation stays on the server; both sides then discard their copy.
            if (!this.m_9236_().f_46443_) {
                explode();
            }
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // The owner is immune only for the first 5 ticks, long enough to clear the shooter; after
        // that the shell can hit its own firer.
        if (entity == this.m_19749_() && this.f_19797_ < 5) {
            return false;
        }
        return super.m_5603_(entity);
    }

    @Override
    public boolean m_6087_() {
        // Not pickable, so it cannot be targeted as an entity.
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returning false for every source means no attack can damage or divert the shell.
        return false;
    }
}
