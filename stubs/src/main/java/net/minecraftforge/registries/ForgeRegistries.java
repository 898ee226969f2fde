// Stand-in for Forge: not the real library; Forge names for the shared registries (BuiltInRegistries holds the same objects).
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    private static <T> IForgeRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> r = BuiltInRegistries.registry(key);
        return r;
    }

    public static final IForgeRegistry<Block> BLOCKS = of(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = of(Registries.f_256913_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = of(Registries.f_256922_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = of(Registries.f_256798_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = of(Registries.f_256840_);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = of(Registries.f_256762_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = of(Registries.f_256939_);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = of(Registries.f_256954_);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = of(Registries.f_256764_);

    public static final class Keys {
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS =
                ResourceKey.m_135788_(new ResourceLocation("forge", "biome_modifier"));
    }
}
