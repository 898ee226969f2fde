package net.bravaren.item.custom.hammers;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface IHammer {
    /**
     * Each entry is an {x, y, z} offset added to the mined block's position.
     */
    int[][] getOffsetsForFace(Direction face); // Method to get offsets based on hit face

    default float[] getOutlineColor(ItemStack stack) {
        return null; // Default implementation returns null, which means no special outline
    }
}
