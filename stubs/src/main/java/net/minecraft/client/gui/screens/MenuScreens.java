// Stand-in for Minecraft 1.20.1: not the real library; keeps the screen factory bound to each menu type and opens it for the client menu.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.logging.LogUtils;
import org.slf4j.Logger;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + type);
        }
    }

    /** Stand-in: the menu types bound so far and their screen factories. */
    public static Map<MenuType<?>, ScreenConstructor<?, ?>> registered() {
        return Collections.unmodifiableMap(SCREENS);
    }

    /**
     * Stand-in for the client side of an open-screen packet: builds the screen bound to {@code type}
     * around the local player's open client menu (its containerMenu, which must carry {@code id})
     * and sets it as the current screen. Returns the screen (null, with a warning, when no screen is bound).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen openScreenFor(MenuType<?> type, Minecraft minecraft, int id, Component title) {
        ScreenConstructor factory = SCREENS.get(type);
        if (factory == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return null;
        }
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            throw new IllegalStateException("No local player to open a screen for");
        }
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || menu.f_38840_ != id) {
            throw new IllegalStateException("The local player's open menu does not have id " + id);
        }
        Screen screen = factory.m_96214_(menu, player.m_150109_(), title);
        minecraft.m_91152_(screen);
        return screen;
    }

    /** U is bound by Screen alone (no MenuAccess intersection) so that the mod's implicitly typed lambdas infer. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
