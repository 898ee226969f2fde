/*
 * Defines the translation keys and two in-game key mappings that share one category string: R for
 * reloading a gun and P for the hammer preview configuration.
 */
package net.bravaren.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {
    /**
     * Both mappings below use this category, so they appear together in the controls list.
     */
    public static final String KEY_CATEGORY_TUTORIAL = "key.category.bravaren.tutorial";
    public static final String KEY_RELOAD_GUN = "key.bravaren.reload_gun";
    public static final String KEY_HAMMER_PREVIEW_CONFIG = "key.bravaren.hammer_preview_config";

    public static final KeyMapping RELOAD_KEY =
            new KeyMapping(KEY_RELOAD_GUN, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_R, KEY_CATEGORY_TUTORIAL);

    /**
     * Uses the same in-game conflict context as RELOAD_KEY, so the two keys compete only during
     * gameplay.
     */
    public static final KeyMapping HAMMER_PREVIEW_CONFIG_KEY =
            new KeyMapping(KEY_HAMMER_PREVIEW_CONFIG, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
                    GLFW.GLFW_KEY_P, KEY_CATEGORY_TUTORIAL);
}
