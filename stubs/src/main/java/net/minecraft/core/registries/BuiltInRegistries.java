// Stand-in for Minecraft 1.20.1: not the real library; keeps one registry per key (created on first use), also seen by ForgeRegistries.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new ConcurrentHashMap<>();
    /** The registry of registries (REGISTRY). */
    public static final MappedRegistry<Registry<?>> f_257047_ =
            new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("root")), null);

    /**
     * Stand-in: the one registry for a key, created on first use (data-driven registries such as biomes and
     * damage types included). ForgeRegistries and RegistryAccess hand out the same object.
     */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // A key with any path gets a new empty registry instead of failing, while in Minecraft
        // data-driven registries such as biomes exist only in a server's registry access.
        MappedRegistry<?> r = ALL.get(key.m_135782_());
        if (r != null) return (MappedRegistry<T>) r;
        synchronized (ALL) {
            r = ALL.get(key.m_135782_());
            if (r == null) {
                String path = key.m_135782_().m_135815_();
                // Only item and block fall back to air here. Minecraft's built-in entity type
                // registry is also defaulted (to pig) and fluid to empty, so unknown ids there
                // give null in this stub instead.
                ResourceLocation def = path.equals("item") || path.equals("block") ? new ResourceLocation("air") : null;
                MappedRegistry<T> created = new MappedRegistry<>(key, def);
                ALL.put(key.m_135782_(), created);
                f_257047_.registerEntry(key.m_135782_(), created);
                r = created;
            }
        }
        return (MappedRegistry<T>) r;
    }

    public static final Registry<Block> f_256975_ = registry(Registries.f_256747_);                 // BLOCK
    public static final Registry<Item> f_257033_ = registry(Registries.f_256913_);                  // ITEM
    public static final Registry<BlockEntityType<?>> f_257049_ = registry(Registries.f_256922_);    // BLOCK_ENTITY_TYPE
    public static final Registry<SoundEvent> f_256894_ = registry(Registries.f_256840_);            // SOUND_EVENT
    public static final Registry<Enchantment> f_256876_ = registry(Registries.f_256762_);           // ENCHANTMENT
    public static final Registry<EntityType<?>> f_256780_ = registry(Registries.f_256939_);         // ENTITY_TYPE
    public static final Registry<RecipeType<?>> f_256990_ = registry(Registries.f_256954_);         // RECIPE_TYPE
    public static final Registry<RecipeSerializer<?>> f_256769_ = registry(Registries.f_256764_);   // RECIPE_SERIALIZER
    public static final Registry<ParticleType<?>> f_257034_ = registry(Registries.f_256890_);       // PARTICLE_TYPE
    public static final Registry<CreativeModeTab> f_279662_ = registry(Registries.f_279569_);       // CREATIVE_MODE_TAB
    public static final Registry<Codec<? extends BiomeSource>> f_256737_ = registry(Registries.f_256826_); // BIOME_SOURCE
}
