// Stand-in for Minecraft 1.20.1: not the real library; collects buildRecipes output and writes recipe and recipe-advancement JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.critereon.ImpossibleTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;

    public RecipeProvider(PackOutput output) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancements");
    }

    /** buildRecipes */
    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // There is no duplicate-id check here, so a second recipe with the same id writes over the
        // first one's file, while the real provider throws.
        m_245200_(recipe -> {
            futures.add(DataProvider.m_253162_(output, recipe.m_125966_(), recipePathProvider.json(recipe.m_6445_())));
            JsonObject advancement = recipe.m_5860_();
            if (advancement != null) {
                futures.add(DataProvider.m_253162_(output, advancement, advancementPathProvider.json(recipe.m_6448_())));
            }
        });
        Advancement root = Advancement.Builder.m_285878_().m_138386_("impossible", new ImpossibleTrigger.TriggerInstance())
                .m_138403_(RecipeBuilder.f_236353_);
        futures.add(DataProvider.m_253162_(output, root.m_138313_().m_138400_(), advancementPathProvider.json(root.m_138327_())));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    /** has(item) */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return m_126011_(ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_());
    }

    /** has(tag) */
    protected static InventoryChangeTrigger.TriggerInstance m_206406_(TagKey<Item> tag) {
        return m_126011_(ItemPredicate.Builder.m_45068_().m_204145_(tag).m_45077_());
    }

    /** inventoryTrigger(predicates...) */
    protected static InventoryChangeTrigger.TriggerInstance m_126011_(ItemPredicate... predicates) {
        return InventoryChangeTrigger.TriggerInstance.m_43197_(predicates);
    }

    /** getHasName(item): "has_" + item path */
    protected static String m_176602_(ItemLike item) {
        return "has_" + m_176632_(item);
    }

    /** getItemName(item): the item id's path */
    protected static String m_176632_(ItemLike item) {
        return BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).m_135815_();
    }

    @Override
    public String m_6055_() {
        return "Recipes";
    }
}
