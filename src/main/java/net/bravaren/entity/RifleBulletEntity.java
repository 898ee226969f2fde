/*
 * A rifle round fired along the player's look at 15 or 30 blocks per tick, depending on the
 * upgrade flag, which deals 22 damage to the first entity it hits and vanishes on any hit or after
 * 200 ticks. Each tick it checks its speed, and once that has fallen too far it is relaunched at
 * 6.5 blocks per tick toward the owner's current look. Trail particles appear on the client every
 * sixth tick.
 */
package net.bravaren.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class RifleBulletEntity extends AbstractHurtingProjectile {
    public RifleBulletEntity(EntityType<? extends RifleBulletEntity> type, Level level) {
        super(type, level);
    }

    public RifleBulletEntity(Level level, Player player, boolean isUpgraded) {
        super(ModEntities.RIFLE_BULLET.get(), level);
        this.m_5602_(player);
        // Starts 0.1 block below the player's eye level.
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        Vec3 look = player.m_20154_();
        
        // Apply different velocities based on upgrade level
        if (isUpgraded) {
            this.m_20256_(look.m_82490_(30.0D)); // Upgraded rifle shoots 30 blocks/tick
        } else {
            this.m_20256_(look.m_82490_(15.0D)); // Standard rifle shoots 15 blocks/tick
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Trail particles on the client
        if (this.m_9236_().f_46443_ && this.f_19797_ % 6 == 0) {
            // Random drift of at most 0.01 per axis keeps the trail from being a straight line.
            double dx = (this.f_19796_.m_188500_() - 0.5D) * 0.02D;
            double dy = (this.f_19796_.m_188500_() - 0.5D) * 0.02D;
            double dz = (this.f_19796_.m_188500_() - 0.5D) * 0.02D;
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), dx, dy, dz);
        }
        
        // If the bullet slows down too much, boost it
        Vec3 currentMovement = this.m_20184_();
        
        // A squared length below 0.1 means a speed under about 0.32 blocks per tick.
        if (currentMovement.m_82556_() < 0.1D) {
            // Use the owner's look direction, or the current heading without an owner
            Vec3 direction = this.m_19749_() != null ? 
                             this.m_19749_().m_20154_() : 
                             currentMovement.m_82541_();
            // Both direction choices have length 1, so the new speed is 6.5; with an owner the
            // round turns toward wherever the owner is looking now, not its old heading.
            this.m_20256_(direction.m_82490_(6.5D));
        }
        
        // Despawn after a set time
        if (this.f_19797_ > 200) {
            this.m_146870_();
        }
    }
    
    @Override
    protected void m_5790_(EntityHitResult result) {
        // Skips a missing target and the owner, who takes no damage from their own round.
        if (result.m_82443_() != null && result.m_82443_() != this.m_19749_()) {
            if (this.m_19749_() instanceof Player ownerPlayer) {
                result.m_82443_().m_6469_(this.m_269291_().m_269075_(ownerPlayer), 22.0f);
            } else {
                result.m_82443_().m_6469_(this.m_269291_().m_269264_(), 22.0f);
            }
        }
        // Discarded even when no damage was dealt, so one round hits at most one entity.
        this.m_146870_();
    }
    
    @Override
    protected void m_8060_(BlockHitResult result) {
        // The bullet just disappears without creating explosions
        super.m_8060_(result);
        this.m_146870_();
    }
}
