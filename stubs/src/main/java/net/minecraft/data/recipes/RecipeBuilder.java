// Stand-in for Minecraft 1.20.1: not the real library; common recipe builder calls and default ids.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.function.Consumer;

public interface RecipeBuilder {
    ResourceLocation f_236353_ = new ResourceLocation("recipes/root");

    /** getResult */
    Item m_142372_();

    /** save(consumer, id) */
    void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id);

    /** save(consumer): id is the result item's id */
    default void m_176498_(Consumer<FinishedRecipe> consumer) {
        m_126140_(consumer, m_176493_(m_142372_()));
    }

    /** save(consumer, id string) */
    default void m_176500_(Consumer<FinishedRecipe> consumer, String id) {
        m_126140_(consumer, new ResourceLocation(id));
    }

    /** getDefaultRecipeId */
    static ResourceLocation m_176493_(ItemLike item) {
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_());
    }

    /** Turns the builder's criteria into the recipe's unlock advancement; returns that advancement's id. */
    static ResourceLocation unlockAdvancement(Advancement.Builder advancement, RecipeCategory category, ResourceLocation id) {
        advancement.m_138396_(f_236353_)
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id))
                .m_138360_(RequirementsStrategy.f_15979_);
        return new ResourceLocation(id.m_135827_(), "recipes/" + category.m_247710_() + "/" + id.m_135815_());
    }
}
