/*
 * Wraps an item-handler slot so that three of its checks consult a boolean supplier first. The
 * no-argument override returns the supplier's value directly. The stack and player checks return
 * false whenever the supplier does, and otherwise fall through to the parent slot's own check.
 */
package net.bravaren.screen;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ConditionalSlot extends SlotItemHandler {
    private final BooleanSupplier visibilitySupplier;
    public ConditionalSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, boolean isVisible) {
        super(itemHandler, index, xPosition, yPosition);
        // The flag is captured once, so a slot built this way always gives the same answer.
        this.visibilitySupplier = () -> isVisible; // Fixed visibility
    }

    // Constructor using a BooleanSupplier that determines visibility dynamically
    public ConditionalSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition, BooleanSupplier visibilitySupplier) {
        super(itemHandler, index, xPosition, yPosition);
        // The supplier is called on every check rather than cached; a null one is not rejected and
        // would fail on the first check.
        this.visibilitySupplier = visibilitySupplier;
    }

    @Override
    public boolean m_6659_() {
        return visibilitySupplier.getAsBoolean(); // Check visibility dynamically
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return visibilitySupplier.getAsBoolean() && super.m_5857_(stack); // Prevent insertion if hidden
    }

    @Override
    public boolean m_8010_(Player playerIn) {
        return visibilitySupplier.getAsBoolean() && super.m_8010_(playerIn); // Prevent removal if hidden
    }
}
