// Stand-in for Minecraft 1.20.1: not the real library; keeps the registry keys the mod and the stand-in use.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Only the keys listed here are defined; Minecraft's Registries class has many more, such as the
 * fluid and game event registries.
 */
public final class Registries {
    private Registries() {}

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return ResourceKey.m_135788_(new ResourceLocation(name));
    }

    public static final ResourceKey<Registry<Block>> f_256747_ = key("block");                         // BLOCK
    public static final ResourceKey<Registry<Item>> f_256913_ = key("item");                           // ITEM
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = key("block_entity_type"); // BLOCK_ENTITY_TYPE
    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = key("menu");                     // MENU
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = key("sound_event");              // SOUND_EVENT
    public static final ResourceKey<Registry<Enchantment>> f_256762_ = key("enchantment");             // ENCHANTMENT
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = key("entity_type");           // ENTITY_TYPE
    public static final ResourceKey<Registry<RecipeType<?>>> f_256954_ = key("recipe_type");           // RECIPE_TYPE
    public static final ResourceKey<Registry<RecipeSerializer<?>>> f_256764_ = key("recipe_serializer"); // RECIPE_SERIALIZER
    public static final ResourceKey<Registry<ParticleType<?>>> f_256890_ = key("particle_type");       // PARTICLE_TYPE
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");   // CREATIVE_MODE_TAB
    public static final ResourceKey<Registry<Codec<? extends BiomeSource>>> f_256826_ = key("worldgen/biome_source"); // BIOME_SOURCE
    public static final ResourceKey<Registry<Biome>> f_256952_ = key("worldgen/biome");                // BIOME
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ = key("worldgen/configured_feature"); // CONFIGURED_FEATURE
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ = key("worldgen/placed_feature"); // PLACED_FEATURE
    public static final ResourceKey<Registry<DamageType>> f_268580_ = key("damage_type");              // DAMAGE_TYPE
    public static final ResourceKey<Registry<Level>> f_256858_ = key("dimension");                     // DIMENSION
    public static final ResourceKey<Registry<DimensionType>> f_256787_ = key("dimension_type");        // DIMENSION_TYPE

    /** Folder of a registry's tag files under data/<ns>/tags/ (items, blocks, entity_types, fluids, ... else the registry path). */
    public static String tagsDir(ResourceKey<? extends Registry<?>> key) {
        String p = key.m_135782_().m_135815_();
        return switch (p) {
            case "item", "block", "fluid", "entity_type", "game_event" -> p + "s";
            default -> p;
        };
    }
}
