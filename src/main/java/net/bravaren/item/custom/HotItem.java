/*
 * Base item for stacks that can be hot, with heat state read through HotItemProperties and an
 * optional link to the item a stack becomes once cooled. While hot, a stack shows a glint and uses
 * a translation key ending in ".hot". createCooledStack turns a hot stack into its cooled form:
 * either as the linked item, or, when there is no link, as a copy whose heat data is cleared.
 */
package net.bravaren.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.bravaren.util.HotItemProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotItem extends Item {
    /**
     * Null means there is no cooled variant; get() runs only when getCooledItem is called, not at
     * construction.
     */
    @Nullable private final Supplier<Item> cooledItemSupplier;

    public HotItem(Properties props) {
        this(props, null);
    }

    public HotItem(Properties props, @Nullable Supplier<Item> cooledItemSupplier) {
        super(props);
        this.cooledItemSupplier = cooledItemSupplier;
    }

    /** render glint while still hot */
    @Override
    public boolean m_5812_(@NotNull ItemStack stack) {
        return HotItemProperties.shouldShowHotGlint(stack);
    }

    /** use the ".hot" translation key while hot */
    @Override
    public String m_5671_(@NotNull ItemStack stack) {
        if (HotItemProperties.isHot(stack)) {
            String base = super.m_5671_(stack);
            // Example: a base key of item.bravaren.x becomes item.bravaren.x.hot.
            return base + ".hot";
        }
        return super.m_5671_(stack);
    }

    /** tooltip */
    @Override
    public void m_7373_(@NotNull ItemStack stack,
                                @Nullable Level world,
                                @NotNull List<Component> tip,
                                @NotNull TooltipFlag flag) {
        super.m_7373_(stack, world, tip, flag);
    }

    public boolean hasCooledVariant() {
        return cooledItemSupplier != null;
    }

    public Optional<Item> getCooledItem() {
        return Optional.ofNullable(cooledItemSupplier).map(Supplier::get);
    }

    public ItemStack createCooledStack(ItemStack hotStack) {
        return getCooledItem()
                .map(item -> HotItemProperties.copyAsCooled(hotStack, item))
                .orElseGet(() -> {
                    // Heat data is cleared on the result of m_41777_, not on hotStack itself.
                    ItemStack copy = hotStack.m_41777_();
                    HotItemProperties.clearHeatData(copy);
                    return copy;
                });
    }
}
