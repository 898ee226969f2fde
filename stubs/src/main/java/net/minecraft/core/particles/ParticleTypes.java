// Stand-in for Minecraft 1.20.1: not the real library; keeps the vanilla particle types, registered under minecraft:<name>.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    private static SimpleParticleType simple(String name) {
        // Every type is made without a limit override, whereas Minecraft marks some, such as
        // explosion_emitter, to bypass the particle limit.
        return Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(name), new SimpleParticleType());
    }
    private static <T extends ParticleOptions> ParticleType<T> typed(String name) {
        return Registry.m_122965_(BuiltInRegistries.f_257034_, new ResourceLocation(name), new ParticleType<T>() {});
    }

    public static final SimpleParticleType f_123762_ = simple("smoke"); // SMOKE
    public static final SimpleParticleType f_123744_ = simple("flame"); // FLAME
    public static final SimpleParticleType f_123797_ = simple("crit"); // CRIT
    public static final SimpleParticleType f_175830_ = simple("electric_spark"); // ELECTRIC_SPARK
    public static final SimpleParticleType f_123796_ = simple("cloud"); // CLOUD
    public static final SimpleParticleType f_123777_ = simple("campfire_cosy_smoke"); // CAMPFIRE_COSY_SMOKE
    public static final SimpleParticleType f_123755_ = simple("large_smoke"); // LARGE_SMOKE
    public static final SimpleParticleType f_123813_ = simple("explosion"); // EXPLOSION
    public static final SimpleParticleType f_175831_ = simple("scrape"); // SCRAPE
    public static final SimpleParticleType f_123809_ = simple("enchant"); // ENCHANT
    public static final SimpleParticleType f_123778_ = simple("campfire_signal_smoke"); // CAMPFIRE_SIGNAL_SMOKE
    public static final SimpleParticleType f_123756_ = simple("lava"); // LAVA
    public static final SimpleParticleType f_123748_ = simple("happy_villager"); // HAPPY_VILLAGER
    public static final SimpleParticleType f_175829_ = simple("wax_off"); // WAX_OFF
    public static final SimpleParticleType f_175828_ = simple("wax_on"); // WAX_ON
    public static final SimpleParticleType f_123815_ = simple("firework"); // FIREWORK
    public static final SimpleParticleType f_123812_ = simple("explosion_emitter"); // EXPLOSION_EMITTER
    public static final SimpleParticleType f_123810_ = simple("end_rod"); // END_ROD
    public static final SimpleParticleType f_123795_ = simple("bubble"); // BUBBLE
    public static final SimpleParticleType f_123769_ = simple("splash"); // SPLASH
    public static final SimpleParticleType f_123759_ = simple("poof"); // POOF
    /**
     * The item and block types carry no codec here, so unlike Minecraft their options cannot be
     * read from commands or packets.
     */
    public static final ParticleType<ItemParticleOption> f_123752_ = typed("item"); // ITEM
    public static final ParticleType<BlockParticleOption> f_123794_ = typed("block"); // BLOCK
}
