// Stand-in for Minecraft 1.20.1: not the real library; the vanilla recipe types, registered as minecraft:<name>.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Only five types are registered here; Minecraft also registers stonecutting and smithing.
     */
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    RecipeType<BlastingRecipe> f_44109_ = m_44119_("blasting");
    RecipeType<SmokingRecipe> f_44110_ = m_44119_("smoking");
    RecipeType<CampfireCookingRecipe> f_44111_ = m_44119_("campfire_cooking");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        return Registry.m_122965_(BuiltInRegistries.f_256990_, new ResourceLocation("minecraft", name), new RecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        });
    }
}
