/*
 * Declares deferred registers for the material_refining serializer and for the material_refining
 * and brick_smelting recipe types, then attaches them to an event bus. register also calls
 * ModRecipeSerializers.register, so one call wires up all three registers.
 */
package net.bravaren.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the refiner serializer and type, plus the brick smelting type, under the "bravaren"
 * namespace.
 */
public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "bravaren");

    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "bravaren");

    // Material Refining recipe
    public static final RegistryObject<RecipeSerializer<MaterialRefinerRecipe>> MATERIAL_REFINING_SERIALIZER = SERIALIZERS.register("material_refining", () -> MaterialRefinerRecipe.Serializer.INSTANCE);
    /**
     * Each supplier returns its class's singleton, so the registered type is the same object the
     * recipe reports or passes to its superclass; the registry names match each Type.ID and
     * Serializer.ID constant.
     */
    public static final RegistryObject<RecipeType<MaterialRefinerRecipe>> REFINING_TYPE = RECIPE_TYPES.register("material_refining", () -> MaterialRefinerRecipe.Type.INSTANCE);

    // Brick smelting recipe type
    public static final RegistryObject<RecipeType<BrickSmeltingRecipe>> BRICK_SMELTING_RECIPE =
            RECIPE_TYPES.register("brick_smelting", () ->
                    BrickSmeltingRecipe.Type.INSTANCE
            );

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
        RECIPE_TYPES.register(eventBus);
        // Brings in the brick_smelting serializer register, so callers should not also call
        // ModRecipeSerializers.register themselves.
        ModRecipeSerializers.register(eventBus);
    }
}
