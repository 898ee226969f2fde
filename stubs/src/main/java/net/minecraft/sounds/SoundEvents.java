// Stand-in for Minecraft 1.20.1: not the real library; the vanilla sound events the mod plays, registered as minecraft:<srg name> (real names are not kept).
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers the sound events in field order when the class first loads, each under an id built
 * from its field name; the real class declares far more events and registers them under their
 * vanilla sound names.
 */
public class SoundEvents {
    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.m_122965_(BuiltInRegistries.f_256894_, id, SoundEvent.m_262824_(id));
    }

    public static final SoundEvent f_11665_ = register("f_11665_");
    public static final SoundEvent f_11668_ = register("f_11668_");
    public static final SoundEvent f_11670_ = register("f_11670_");
    public static final SoundEvent f_11716_ = register("f_11716_");
    public static final SoundEvent f_11736_ = register("f_11736_");
    public static final SoundEvent f_11737_ = register("f_11737_");
    public static final SoundEvent f_11738_ = register("f_11738_");
    public static final SoundEvent f_11739_ = register("f_11739_");
    public static final SoundEvent f_11747_ = register("f_11747_");
    public static final SoundEvent f_11749_ = register("f_11749_");
    public static final SoundEvent f_11774_ = register("f_11774_");
    public static final SoundEvent f_11784_ = register("f_11784_");
    public static final SoundEvent f_11871_ = register("f_11871_");
    public static final SoundEvent f_11887_ = register("f_11887_");
    public static final SoundEvent f_11907_ = register("f_11907_");
    public static final SoundEvent f_11936_ = register("f_11936_");
    public static final SoundEvent f_11937_ = register("f_11937_");
    public static final SoundEvent f_11983_ = register("f_11983_");
    public static final SoundEvent f_11998_ = register("f_11998_");
    public static final SoundEvent f_12013_ = register("f_12013_");
    public static final SoundEvent f_12017_ = register("f_12017_");
    public static final SoundEvent f_12018_ = register("f_12018_");
    public static final SoundEvent f_12019_ = register("f_12019_");
    public static final SoundEvent f_12031_ = register("f_12031_");
    public static final SoundEvent f_12032_ = register("f_12032_");
    public static final SoundEvent f_12055_ = register("f_12055_");
    public static final SoundEvent f_12056_ = register("f_12056_");
    public static final SoundEvent f_12062_ = register("f_12062_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final SoundEvent f_12273_ = register("f_12273_");
    public static final SoundEvent f_12311_ = register("f_12311_");
    public static final SoundEvent f_12312_ = register("f_12312_");
    public static final SoundEvent f_12344_ = register("f_12344_");
    public static final SoundEvent f_12637_ = register("f_12637_");
    public static final SoundEvent f_144121_ = register("f_144121_");
}
