/*
 * A fast bullet that moves 18 times its direction vector per tick, deals 12 damage to the first
 * entity it touches and vanishes on any hit or after 150 ticks. Three constructors aim it by the
 * player's look, by a given direction from the player's eye, or by a given direction from a point
 * the caller picks. After each hit the target's invulnerability timer is cleared, so back-to-back
 * bullets each land their damage.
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

public class HavocBulletEntity extends AbstractHurtingProjectile {
    public HavocBulletEntity(EntityType<? extends HavocBulletEntity> type, Level level) {
        super(type, level);
    }

    public HavocBulletEntity(Level level, Player player) {
        super(ModEntities.HAVOC_BULLET.get(), level);
        this.m_5602_(player);
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        Vec3 look = player.m_20154_();
        // The look vector is unit length, giving 18 blocks per tick.
        this.m_20256_(look.m_82490_(18.0D));
    }
    
    /**
     * direction is scaled, not normalized: a unit vector gives 18 blocks per tick, a vector of
     * length 0.5 only 9.
     */
    public HavocBulletEntity(Level level, Player player, Vec3 direction) {
        super(ModEntities.HAVOC_BULLET.get(), level);
        this.m_5602_(player);
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        this.m_20256_(direction.m_82490_(18.0D)); // Apply the provided direction
    }
    
    /**
     * Unlike the other constructors, no eye-height offset is applied to the given point.
     */
    public HavocBulletEntity(Level level, Player player, Vec3 direction, double x, double y, double z) {
        super(ModEntities.HAVOC_BULLET.get(), level);
        this.m_5602_(player);
        // Position is provided by the caller
        this.m_6034_(x, y, z);
        this.m_20256_(direction.m_82490_(18.0D)); // Apply the provided direction
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Trail particles on the client
        if (this.m_9236_().f_46443_ && this.f_19797_ % 2 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
        
        // Despawn after a set time
        if (this.f_19797_ > 150) {
            this.m_146870_();
        }
    }
    
    @Override
    protected void m_5790_(EntityHitResult result) {
        // Damage is credited to the owner when it is a player, otherwise it comes from a generic
        // source.
        if (result.m_82443_() != null && result.m_82443_() != this.m_19749_()) {
            if (this.m_19749_() instanceof Player ownerPlayer) {
                result.m_82443_().m_6469_(this.m_269291_().m_269075_(ownerPlayer), 12.0f);
                
                // Reset invulnerability time
                result.m_82443_().f_19802_ = 0;
            } else {
                result.m_82443_().m_6469_(this.m_269291_().m_269264_(), 12.0f);
                
                // Reset invulnerability time
                result.m_82443_().f_19802_ = 0;
            }
        }
        
        // Always discard the bullet immediately on hit
        this.m_146870_();
    }
    
    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // Always discard the bullet immediately on block hit
        this.m_146870_();
    }
    
    @Override
    protected boolean m_5603_(Entity entity) {
        // Excludes the shooter on top of the parent's own target rules.
        return super.m_5603_(entity) && !entity.m_7306_(this.m_19749_());
    }
    
    @Override
    protected ParticleOptions m_5967_() {
        // Supplies the particle that the parent projectile uses for its own trail.
        return ParticleTypes.f_123762_;
    }
}
