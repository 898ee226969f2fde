/*
 * Turns raw key presses into changes to the static fields HammerPreviewHandler reads: rainbowMode,
 * staticColor and currentCategory. onKeyInput listens on the Forge bus on the client only and acts
 * only on the PRESS action, so releases and repeats are ignored. It maps R, C, the digits 1 to 8
 * and P to actions. The digit keys go through setFirstColorInCategory, so choosing a category also
 * picks its first color. The keys need no modifier, so they act during normal play whenever the
 * guard passes.
 */
package net.bravaren.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ColorShortcutHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early when f_91074_ is null or f_91080_ is set, so in those client states no
        // shortcut changes any state.
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            return; 
        }
        
        if (event.getAction() == InputConstants.PRESS) {
            int key = event.getKey();

                switch (key) {
                    case InputConstants.KEY_R:
                        // R flips rainbow mode, so two presses restore the earlier value. The C
                        // and digit keys below force it off instead.
                        HammerPreviewHandler.rainbowMode = !HammerPreviewHandler.rainbowMode;
                        break;
                        
                    case InputConstants.KEY_C:
                        HammerPreviewHandler.staticColor = StaticColorMode.CUSTOM;
                        HammerPreviewHandler.rainbowMode = false;
                        break;
                            
                    // Keys 1 to 8 map in order to BASIC, NEUTRAL, METALLIC, NATURAL, NEON, DARK,
                    // LIGHT and SPECIAL. Pressing 3, for example, sets METALLIC and then its first
                    // color.
                    case InputConstants.KEY_1:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.BASIC;
                        setFirstColorInCategory();
                        break;
                        
                    case InputConstants.KEY_2:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.NEUTRAL;
                        setFirstColorInCategory();
                        break;
                            
                    case InputConstants.KEY_3:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.METALLIC;
                        setFirstColorInCategory();
                        break;
                            
                    case InputConstants.KEY_4:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.NATURAL;
                        setFirstColorInCategory();
                        break;
                            
                    case InputConstants.KEY_5:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.NEON;
                        setFirstColorInCategory();
                        break;
                        
                    case InputConstants.KEY_6:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.DARK;
                        setFirstColorInCategory();
                        break;
                            
                    case InputConstants.KEY_7:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.LIGHT;
                        setFirstColorInCategory();
                        break;
                        
                    case InputConstants.KEY_8:
                        HammerPreviewHandler.currentCategory = StaticColorMode.ColorCategory.SPECIAL;
                        setFirstColorInCategory();
                        break;

                    case InputConstants.KEY_P:
                        // Opens ModSettingsScreen through m_91152_. This case touches no color
                        // state.
                        Minecraft.m_91087_().m_91152_(new ModSettingsScreen());
                        break;
                }
            }
        } 
        
    
    /**
     * Reads the category the caller has just set, so it must run after currentCategory is
     * assigned. For an empty category, staticColor keeps its previous value, but rainbow mode is
     * still turned off.
     */
    private static void setFirstColorInCategory() {
        StaticColorMode[] colors = HammerPreviewHandler.currentCategory.getColors();
        if (colors.length > 0) {
            HammerPreviewHandler.staticColor = colors[0];
        }
        HammerPreviewHandler.rainbowMode = false;
    }
}
