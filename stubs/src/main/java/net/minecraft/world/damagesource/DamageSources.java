// Stand-in for Minecraft 1.20.1: not the real library; builds damage sources from the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess access) {
        this.damageTypes = access.m_175515_(Registries.f_268580_);
        DamageTypes.f_268433_.toString();
    }

    public DamageSource m_269079_(ResourceKey<DamageType> key) {
        return new DamageSource(damageTypes.m_246971_(key));
    }

    public DamageSource m_268998_(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(damageTypes.m_246971_(key), entity);
    }

    public DamageSource m_269104_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(damageTypes.m_246971_(key), direct, causing);
    }

    /**
     * Each call builds a new DamageSource, whereas Minecraft's DamageSources creates fixed-type
     * sources such as generic and onFire once and returns that same instance.
     */
    public DamageSource m_269264_() { return m_269079_(DamageTypes.f_268433_); }
    public DamageSource m_269387_() { return m_269079_(DamageTypes.f_268631_); }
    public DamageSource m_269047_() { return m_269079_(DamageTypes.f_268722_); }
    public DamageSource m_269341_() { return m_269079_(DamageTypes.f_268724_); }
    public DamageSource m_269075_(Player player) { return m_268998_(DamageTypes.f_268464_, player); }

    public DamageSource m_269036_(Entity direct, Entity causing) {
        return m_269104_(causing != null && direct != null ? DamageTypes.f_268415_ : DamageTypes.f_268565_, direct, causing);
    }
}
