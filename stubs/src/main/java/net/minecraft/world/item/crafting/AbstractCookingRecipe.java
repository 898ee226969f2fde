// Stand-in for Minecraft 1.20.1: not the real library; one input, one result, experience and cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stores the experience and group but, unlike vanilla, gives no getExperience or getGroup to read
 * them back.
 */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final RecipeType<?> f_43727_;
    protected final ResourceLocation f_43726_;
    private final CookingBookCategory f_243852_;
    protected final String f_43728_;
    protected final Ingredient f_43729_;
    protected final ItemStack f_43730_;
    protected final float f_43731_;
    protected final int f_43732_;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, CookingBookCategory category,
                                 Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.f_43727_ = type;
        this.f_43726_ = id;
        this.f_243852_ = category;
        this.f_43728_ = group;
        this.f_43729_ = ingredient;
        this.f_43730_ = result;
        this.f_43731_ = experience;
        this.f_43732_ = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return f_43729_.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return f_43730_.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(f_43729_);
        return list;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return f_43730_;
    }

    public int m_43753_() {
        return f_43732_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_43726_;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return f_43727_;
    }

    public CookingBookCategory m_245534_() {
        return f_243852_;
    }
}
