/*
 * A player-fired round that leaves at 3.75 blocks per tick along the player's look, gains 0.05 of
 * downward speed each tick unless gravity is turned off, and is removed on its first hit or once
 * it has lived past 300 ticks. An entity hit deals 10 damage, credited to the owning player when
 * there is one, while a block hit runs the parent's handling first; both paths add a particle
 * burst when running on the client side. The shooter is filtered out of hit tests, so the round
 * cannot strike the player who fired it.
 */
package net.bravaren.entity;

import javax.annotation.Nonnull;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class CopperCannonBulletEntity extends AbstractHurtingProjectile {
    /**
     * Factory constructor for the registered entity type; it sets no owner, position or velocity.
     */
    public CopperCannonBulletEntity(EntityType<? extends CopperCannonBulletEntity> type, Level level) {
        super(type, level);
    }

    public CopperCannonBulletEntity(Level level, Player player) {
        super(ModEntities.COPPER_BULLET.get(), level);
        this.m_5602_(player);
        // Starts 0.1 block below the player's eye level rather than at the feet.
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        Vec3 look = player.m_20154_();
        // The look vector has length 1, so the starting speed is exactly 3.75 blocks per tick.
        this.m_20256_(look.m_82490_(3.75D));
    }

    @Override
    protected void m_5790_(@Nonnull EntityHitResult result) {
        // The 12-pair burst and the single extra particle are drawn only when this runs on the
        // client side.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 12; i++) {
                double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
            }
            this.m_9236_().m_7106_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
        // Repeats the owner check from m_5603_ so a missing target or the shooter never takes
        // damage here.
        if (result.m_82443_() != null && result.m_82443_() != this.m_19749_()) {
            if (this.m_19749_() instanceof Player ownerPlayer) {
                result.m_82443_().m_6469_(this.m_269291_().m_269075_(ownerPlayer), 10.0f);
            } else {
                result.m_82443_().m_6469_(this.m_269291_().m_269264_(), 10.0f);
            }
        }
        // Removed whether or not damage was dealt, so the round never passes through a target.
        this.m_146870_();
    }

    @Override
    protected void m_8060_(@Nonnull BlockHitResult result) {
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 12; i++) {
                double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.25D;
                this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
                this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
            }
            this.m_9236_().m_7106_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
        // Parent block-hit handling runs before removal so its effects still apply.
        super.m_8060_(result);
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Example: with no other changes, 10 ticks of this lower the vertical speed by 0.5 blocks
        // per tick.
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.05D, 0.0D));
        }
        // Trail only every 4th tick, with a small random drift of at most 0.015 per axis.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 4 == 0) {
            double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.03D;
            double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.03D;
            double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.03D;
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
        }
        // The check is strict, so the round lasts 301 ticks at most.
        if (this.f_19797_ > 300) {
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(@Nonnull Entity entity) {
        Entity owner = this.m_19749_();
        // Without an owner only the parent's rule applies; with one, the owner is never a valid
        // target.
        return super.m_5603_(entity) && (owner == null || !entity.m_7306_(owner));
    }
}
