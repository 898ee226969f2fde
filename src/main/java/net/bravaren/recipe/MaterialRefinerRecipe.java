/*
 * Defines a single-slot refining recipe that needs a minimum stack size in slot 0, and a
 * serializer that loads it from JSON or moves it over the network. Matching runs only when
 * pLevel.m_5776_() is false, and it tests just the first ingredient of the list against slot 0
 * while also requiring at least inputCount items there. The JSON reader and the buffer reader both
 * end in the four-argument constructor. The buffer reader consumes fields in the order m_6178_
 * writes them. ModRecipes registers Serializer.INSTANCE and Type.INSTANCE under material_refining.
 */
package net.bravaren.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class MaterialRefinerRecipe implements Recipe<SimpleContainer> {

    private final NonNullList<Ingredient> inputItems;
    private final ItemStack output;
    private final ResourceLocation id;
    /**
     * Minimum number of items slot 0 must hold for a match; its range is not checked, so with 0 or
     * below only the emptiness and ingredient tests decide.
     */
    private final int inputCount;

    public MaterialRefinerRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> inputItems) {
        this(id, output, inputItems, 1); // Default inputCount to 1
    }

    public MaterialRefinerRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> inputItems, int inputCount) {
        this.id = id;
        this.output = output;
        this.inputItems = inputItems;
        this.inputCount = inputCount;
    }

    public int getInputCount() {
        return inputCount;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        if (pLevel.m_5776_()) {
            return false;
        }
        // An empty ingredient list, as produced by a JSON file with an empty ingredients array,
        // never matches.
        if (inputItems.isEmpty()) {
            return false;
        }

        // Example: with inputCount 4, a slot holding 3 matching items fails and one holding 4
        // passes; ingredients after index 0 are never tested.
        ItemStack stackInSlot = pContainer.m_8020_(0);
        // Ensure slot is not empty, item matches, and has >= required inputCount
        return !stackInSlot.m_41619_()
                && inputItems.get(0).test(stackInSlot)
                && stackInSlot.m_41613_() >= inputCount;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return inputItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Hands out output.m_41777_() rather than the stored field, so callers never get the
        // recipe's own output object; the container and registry access arguments are unused.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true; // Recipe can be placed freely
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<MaterialRefinerRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "material_refining";
    }

    public static class Serializer implements RecipeSerializer<MaterialRefinerRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * This id must match the "material_refining" name used in ModRecipes under the "bravaren"
         * namespace.
         */
        public static final ResourceLocation ID = new ResourceLocation("bravaren:material_refining");

        @Override
        public MaterialRefinerRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "result"));
            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // The list is pre-sized to the array length and filled with Ingredient.f_43901_, then
            // each entry is overwritten in order, so index i holds the i-th JSON ingredient.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            int inputCount = GsonHelper.m_13824_(pSerializedRecipe, "inputCount", 1); // Default 1 if not specified

            return new MaterialRefinerRecipe(pRecipeId, result, inputs, inputCount);
        }

        @Override
        public @Nullable MaterialRefinerRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // The leading int is the ingredient count written by m_6178_; for example, 2 makes the
            // loop read exactly two ingredients before the output stack and inputCount.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(pBuffer.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(pBuffer));
            }

            ItemStack output = pBuffer.m_130267_();
            int inputCount = pBuffer.readInt();

            return new MaterialRefinerRecipe(pRecipeId, output, inputs, inputCount);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, MaterialRefinerRecipe pRecipe) {
            pBuffer.writeInt(pRecipe.inputItems.size());
            for (Ingredient ing : pRecipe.m_7527_()) {
                ing.m_43923_(pBuffer);
            }
            // Passing null works because m_8043_ in this class ignores its registry access
            // argument.
            pBuffer.m_130055_(pRecipe.m_8043_(null));
            // inputCount goes last, matching the final readInt in m_8005_.
            pBuffer.writeInt(pRecipe.getInputCount());
        }
    }
}
