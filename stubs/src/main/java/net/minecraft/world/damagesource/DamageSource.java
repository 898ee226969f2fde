// Stand-in for Minecraft 1.20.1: not the real library; keeps a damage type holder, the direct and causing entity, and the death message.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public DamageType m_269415_() { return type.m_203334_(); }
    public String m_19385_() { return m_269415_().f_268677_(); }
    public Entity m_7639_() { return causingEntity; }

    public Component m_6157_(LivingEntity victim) {
        String base = "death.attack." + m_19385_();
        Entity cause = causingEntity != null ? causingEntity : directEntity;
        // The real method also tries the victim's kill credit when no entity caused this, and a
        // .item key for a named held weapon.
        return cause == null ? Component.m_237110_(base, victim.m_5446_()) : Component.m_237110_(base + ".player", victim.m_5446_(), cause.m_5446_());
    }
}
