// Stand-in for Minecraft 1.20.1: not the real library; keeps the screen factory bound to each menu type and opens it for the client menu.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** Stand-in: the menu types bound so far and their screen factories. */
    public static Map<MenuType<?>, ScreenConstructor<?, ?>> registered() {
        return Collections.unmodifiableMap(SCREENS);
    }

    /**
     * Stand-in for the client side of an open-screen packet: builds the screen bound to {@code type}
     * around the local player's open client menu (its containerMenu), sets it as the current screen and returns it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen openScreenFor(MenuType<?> type, Minecraft minecraft, Component title) {
        ScreenConstructor factory = SCREENS.get(type);
        LocalPlayer player = minecraft.f_91074_;
        AbstractContainerMenu menu = player.f_36096_;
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
