// Stand-in for Minecraft 1.20.1: not the real library; keeps the menu factory (Forge's buffer-reading one included).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
    }

    /** Forge: builds the menu from the extra data the server wrote. */
    @SuppressWarnings("unchecked")
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return (T) ((IContainerFactory<?>) constructor).create(containerId, inventory, extraData);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory);
    }
}
