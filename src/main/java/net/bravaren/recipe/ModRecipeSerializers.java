/*
 * Holds a deferred register for recipe serializers in the bravaren namespace that supplies the
 * brick_smelting serializer; register attaches it to the given bus and is called from
 * ModRecipes.register.
 */
package net.bravaren.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "bravaren");

    public static final RegistryObject<RecipeSerializer<BrickSmeltingRecipe>> BRICK_SMELTING =
            SERIALIZERS.register("brick_smelting", () -> new BrickSmeltingRecipe.Serializer());

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
