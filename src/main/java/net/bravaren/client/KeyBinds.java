/*
 * Declares one key mapping for toggling fire mode, active only in game, defaulting to the V key,
 * and grouped under the mod's own key category.
 */
package net.bravaren.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyBinds {
    public static final KeyMapping TOGGLE_FIRE_MODE = new KeyMapping(
        "key.bravaren.toggle_fire_mode",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_V, // Default key (V key)
        "key.categories.bravaren"
    );
}
