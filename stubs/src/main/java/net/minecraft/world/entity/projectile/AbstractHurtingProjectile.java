// Stand-in for Minecraft 1.20.1: not the real library; keeps a powered projectile that moves by its motion each tick (0.95 drag) and hits the first entity or block on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        Entity owner = m_19749_();
        if (!m_9236_().f_46443_ && owner != null && owner.m_213877_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (m_213877_()) return;
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            m_6532_(hit);
        }
        if (m_213877_()) return;
        Vec3 v = m_20184_();
        double x = m_20185_() + v.f_82479_, y = m_20186_() + v.f_82480_, z = m_20189_() + v.f_82481_;
        // Unlike the real class, no acceleration power is added and water gives no stronger drag,
        // so motion only decays by this factor.
        float inertia = m_6884_();
        m_20256_(v.m_82490_(inertia));
        m_9236_().m_7106_(m_5967_(), x, y + 0.5, z, 0.0, 0.0, 0.0);
        m_6034_(x, y, z);
    }

    protected float m_6884_() {
        return 0.95F;
    }

    protected ParticleOptions m_5967_() {
        return ParticleTypes.f_123762_;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }
}
