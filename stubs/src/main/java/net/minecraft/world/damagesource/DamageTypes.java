// Stand-in for Minecraft 1.20.1: not the real library; keeps the damage type keys and registers their values under minecraft:<name> when the class loads.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268468_ = register("in_fire", "inFire");
    ResourceKey<DamageType> f_268631_ = register("on_fire", "onFire");
    ResourceKey<DamageType> f_268722_ = register("hot_floor", "hotFloor");
    ResourceKey<DamageType> f_268433_ = register("generic", "generic");
    ResourceKey<DamageType> f_268464_ = register("player_attack", "player");
    ResourceKey<DamageType> f_268565_ = register("explosion", "explosion");
    ResourceKey<DamageType> f_268415_ = register("player_explosion", "explosion.player");
    ResourceKey<DamageType> f_268724_ = register("generic_kill", "genericKill");

    /**
     * Registers into a built-in registry as the interface loads; in Minecraft, damage types live
     * in a data-driven registry instead.
     */
    private static ResourceKey<DamageType> register(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        Registry.m_122965_(BuiltInRegistries.registry(Registries.f_268580_), key.m_135782_(), new DamageType(msgId));
        return key;
    }
}
