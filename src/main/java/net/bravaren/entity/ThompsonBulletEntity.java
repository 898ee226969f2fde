/*
 * Defines a projectile, extending AbstractHurtingProjectile, that the shooter constructors place
 * at a start point and give a velocity scaled by 15.0. Each tick runs the superclass first. When
 * m_9236_().f_46443_ is true, it spawns a particle on even f_19797_ values, and it calls m_146870_
 * once f_19797_ exceeds 200. An entity hit passes 5 damage to the target's m_6469_ and zeroes the
 * target's f_19802_. A block hit defers to the superclass. Both hit paths finish with m_146870_.
 */
package net.bravaren.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThompsonBulletEntity extends AbstractHurtingProjectile {

    /**
     * Takes only the registered type and level, with no shooter, position or velocity.
     */
    public ThompsonBulletEntity(EntityType<? extends ThompsonBulletEntity> entityType, Level level) {
        super(entityType, level);
    }

    public ThompsonBulletEntity(Level level, Player shooter) {
        super(ModEntities.THOMPSON_BULLET.get(), level);
        this.m_5602_(shooter);
        // The start point is the shooter's m_20185_ and m_20189_, with m_20188_ lowered by 0.1.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        Vec3 look = shooter.m_20154_();
        // The look vector is scaled by 15.0, so a unit look vector of (0,0,1) becomes (0,0,15).
        this.m_20256_(look.m_82490_(15.0));
    }

    public ThompsonBulletEntity(Level level, Player shooter, Vec3 velocity) {
        super(ModEntities.THOMPSON_BULLET.get(), level);
        this.m_5602_(shooter);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        // The direction comes from the caller but still gets the 15.0 scale, so passing an already
        // scaled vector multiplies it again.
        this.m_20256_(velocity.m_82490_(15.0));
    }

    public ThompsonBulletEntity(Level level, Player shooter, Vec3 velocity, double x, double y, double z) {
        super(ModEntities.THOMPSON_BULLET.get(), level);
        this.m_5602_(shooter);
        // The caller chooses the start point instead of the shooter's position.
        this.m_6034_(x, y, z);
        this.m_20256_(velocity.m_82490_(15.0));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The modulo keeps the particle to even counts, so values 0, 2 and 4 spawn one and 1 and 3
        // do not.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
        }

        // Runs after the superclass tick, so a bullet that hits nothing still ends once f_19797_
        // reaches 201.
        if (this.f_19797_ > 200) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        // A null target or the m_19749_ entity takes no damage, but m_146870_ below still runs.
        if (entityHitResult.m_82443_() != null && entityHitResult.m_82443_() != this.m_19749_()) {
            // A non-Player owner, including a null one, falls to the m_269264_ source.
            if (this.m_19749_() instanceof Player ownerPlayer) {
                entityHitResult.m_82443_().m_6469_(
                        this.m_269291_().m_269075_(ownerPlayer),
                        5
                );
                // f_19802_ is zeroed only after the 5 damage has been applied.
                entityHitResult.m_82443_().f_19802_ = 0;
            } else {
                entityHitResult.m_82443_().m_6469_(
                        this.m_269291_().m_269264_(),
                        5
                );
                entityHitResult.m_82443_().f_19802_ = 0;
            }
        }

        this.m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        this.m_146870_();
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // Adds one exclusion to the superclass rules: any entity for which m_7306_ with m_19749_
        // is true.
        return super.m_5603_(entity) && !entity.m_7306_(this.m_19749_());
    }

    @Override
    protected ParticleOptions m_5967_() {
        return ParticleTypes.f_123762_;
    }
}
