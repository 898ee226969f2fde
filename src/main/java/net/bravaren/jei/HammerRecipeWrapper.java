/*
 * Immutable holder for one hammer recipe in JEI: the input stack, the hammer used, the output, and
 * how many hits it takes.
 */
package net.bravaren.jei;

import net.minecraft.world.item.ItemStack;

public class HammerRecipeWrapper {
    private final ItemStack input;
    private final ItemStack hammer;
    private final ItemStack output;
    /**
     * Stored as given with no range check, so zero or negative counts are accepted.
     */
    private final int requiredHits;

    public HammerRecipeWrapper(ItemStack input, ItemStack hammer, ItemStack output, int requiredHits) {
        this.input = input;
        this.hammer = hammer;
        this.output = output;
        this.requiredHits = requiredHits;
    }

    public ItemStack getInput() {
        return input;
    }

    public ItemStack getHammer() {
        return hammer;
    }

    public ItemStack getOutput() {
        return output;
    }

    public int getRequiredHits() {
        return requiredHits;
    }
}
