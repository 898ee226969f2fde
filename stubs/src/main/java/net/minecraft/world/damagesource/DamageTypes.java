// Stand-in for Minecraft 1.20.1: not the real library; keeps the damage type keys and registers their values under minecraft:<name> when the class loads.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268468_ = register("in_fire", "inFire", 0.1F);
    ResourceKey<DamageType> f_268631_ = register("on_fire", "onFire", 0.0F);
    ResourceKey<DamageType> f_268722_ = register("hot_floor", "hotFloor", 0.1F);
    ResourceKey<DamageType> f_268433_ = register("generic", "generic", 0.0F);
    ResourceKey<DamageType> f_268464_ = register("player_attack", "player", 0.1F);
    ResourceKey<DamageType> f_268566_ = register("mob_attack", "mob", 0.1F);
    ResourceKey<DamageType> f_268565_ = register("explosion", "explosion", 0.1F);
    ResourceKey<DamageType> f_268415_ = register("player_explosion", "explosion.player", 0.1F);
    ResourceKey<DamageType> f_268724_ = register("generic_kill", "genericKill", 0.0F);
    ResourceKey<DamageType> f_268515_ = register("magic", "magic", 0.0F);

    private static ResourceKey<DamageType> register(String name, String msgId, float exhaustion) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        Registry.m_122965_(BuiltInRegistries.registry(Registries.f_268580_), key.m_135782_(), new DamageType(msgId, exhaustion));
        return key;
    }
}
