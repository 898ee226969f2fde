/*
 * Shows a hammer preview configuration screen that edits shared static settings in
 * HammerPreviewHandler directly, with no separate save step. m_7856_ stacks the rows from top to
 * bottom and adds the rainbow-speed and special-animation rows only when their flags are already
 * set. After each click, those two rows open a new PreviewConfigScreen, so labels and visible rows
 * follow the new state. getCurrentColorDisplay and setColorFromString map between the fourteen
 * option strings and staticColor, rainbowMode and specialAnimation, and m_88315_ draws the title
 * and then the widgets.
 */
package net.bravaren.client;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PreviewConfigScreen extends Screen {
    
    public PreviewConfigScreen() {
        super(Component.m_237113_("Hammer Preview Configuration"));
    }
    
    @Override
    protected void m_7856_() {
        // x = centerX - 100 with width 200 centres each full row; Close uses centerX - 25 with
        // width 50 to centre itself.
        int centerX = this.f_96543_ / 2;
        int y = 50;
        
        // Title
        this.m_142416_(Button.m_253074_(Component.m_237113_("Hammer Preview Configuration"), btn -> {
            // Title button - non-functional
        }).m_252794_(centerX - 100, 20).m_253046_(200, 20).m_253136_());
        
        // The title sits at a fixed 20, so y becomes 90 for the mode cycle, which has no section
        // header on this screen; the color cycle then goes at 120.
        y += 40;
        
        // Preview Mode Toggle
        this.m_142416_(CycleButton.<PreviewMode>m_168894_(PreviewMode::getDisplayName)
                .m_168961_(PreviewMode.values())
                .m_168948_(HammerPreviewHandler.currentMode)
                .m_168936_(centerX - 100, y, 200, 20, Component.m_237113_("Preview Mode"),
                        (btn, value) -> HammerPreviewHandler.currentMode = value));
        
        y += 30;
        
        // Color Selection
        String[] colorOptions = {"Red", "Green", "Blue", "Yellow", "Orange", "Purple", "Pink", "Cyan", "White", "Black", "Gold", "Silver", "Rainbow", "Special Animation"};
        // The cycle starts from the string given by getCurrentColorDisplay, which must match a
        // colorOptions entry exactly, and every entry must have a matching case in
        // setColorFromString.
        this.m_142416_(CycleButton.<String>m_168894_(Component::m_237113_)
                .m_168961_(colorOptions)
                .m_168948_(getCurrentColorDisplay().getString())
                .m_168936_(centerX - 100, y, 200, 20, Component.m_237113_("Color"),
                        (btn, value) -> {
                            // The callback does not rebuild the screen, so choosing Rainbow here
                            // does not add the speed row until m_7856_ runs again.
                            setColorFromString(value);
                        }));
        
                // y is 150 here and ends at 150, 180 or 210 depending on how many optional rows
                // follow; Close is placed at whatever value remains.
                y += 30;
        
        // Rainbow Speed button (only visible in rainbow mode)
        if (HammerPreviewHandler.rainbowMode) {
            // Each click adds 0.1 to the speed, and once the value passes 2.0 it wraps back to
            // 0.1; formatting with %.1f keeps the label to one decimal place.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Rainbow Speed: " + String.format("%.1f", HammerPreviewHandler.rainbowSpeed)), btn -> {
                HammerPreviewHandler.rainbowSpeed += 0.1f;
                if (HammerPreviewHandler.rainbowSpeed > 2.0f) HammerPreviewHandler.rainbowSpeed = 0.1f;
                // The label text is fixed when the button is built, so the screen is swapped for a
                // new instance to show the updated speed.
                Minecraft.m_91087_().m_91152_(new PreviewConfigScreen()); // Refresh
            }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_());
            y += 30;
        }
        
        // Special Animation Toggle (only visible when Special Animation is selected)
        if (isSpecialAnimationSelected()) {
            // The row exists only while specialAnimation is true, so it is always labelled ON.
            // Clicking it turns the flag off, and the rebuild removes the row.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Special Animation: " + (HammerPreviewHandler.specialAnimation ? "ON" : "OFF")), btn -> {
                HammerPreviewHandler.specialAnimation = !HammerPreviewHandler.specialAnimation;
                Minecraft.m_91087_().m_91152_(new PreviewConfigScreen()); // Refresh
            }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_());
            y += 30;
        }
        
        // Close Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> {
            // A null screen closes the menu; settings are already stored in the static fields.
            Minecraft.m_91087_().m_91152_(null);
        }).m_252794_(centerX - 25, y).m_253046_(50, 20).m_253136_());
    }
    
    /**
     * Rainbow takes precedence over Special Animation when both flags are set, and staticColor is
     * shown only when neither flag is set.
     */
    private Component getCurrentColorDisplay() {
        if (HammerPreviewHandler.rainbowMode) {
            return Component.m_237113_("Rainbow");
        }
        if (HammerPreviewHandler.specialAnimation) {
            return Component.m_237113_("Special Animation");
        }
        return Component.m_237113_(getColorName(HammerPreviewHandler.staticColor));
    }
    
    /**
     * The returned strings must stay identical to colorOptions. Any constant not listed falls to
     * the default Red, and a null argument throws NullPointerException from the switch.
     */
    private String getColorName(StaticColorMode color) {
        return switch (color) {
            case RED -> "Red";
            case GREEN -> "Green";
            case BLUE -> "Blue";
            case YELLOW -> "Yellow";
            case ORANGE -> "Orange";
            case PURPLE -> "Purple";
            case PINK -> "Pink";
            case CYAN -> "Cyan";
            case WHITE -> "White";
            case BLACK -> "Black";
            case GOLD -> "Gold";
            case SILVER -> "Silver";
            default -> "Red";
        };
    }
    
    /**
     * Static colors set staticColor and clear both flags. Rainbow and Special Animation each set
     * one flag and clear the other without touching staticColor. An unrecognised string matches no
     * case and leaves all three fields unchanged.
     */
    private void setColorFromString(String colorString) {
        switch (colorString) {
            case "Red": 
                HammerPreviewHandler.staticColor = StaticColorMode.RED; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Green": 
                HammerPreviewHandler.staticColor = StaticColorMode.GREEN; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Blue": 
                HammerPreviewHandler.staticColor = StaticColorMode.BLUE; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Yellow": 
                HammerPreviewHandler.staticColor = StaticColorMode.YELLOW; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Orange": 
                HammerPreviewHandler.staticColor = StaticColorMode.ORANGE; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Purple": 
                HammerPreviewHandler.staticColor = StaticColorMode.PURPLE; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Pink": 
                HammerPreviewHandler.staticColor = StaticColorMode.PINK; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Cyan": 
                HammerPreviewHandler.staticColor = StaticColorMode.CYAN; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "White": 
                HammerPreviewHandler.staticColor = StaticColorMode.WHITE; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Black": 
                HammerPreviewHandler.staticColor = StaticColorMode.BLACK; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Gold": 
                HammerPreviewHandler.staticColor = StaticColorMode.GOLD; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Silver": 
                HammerPreviewHandler.staticColor = StaticColorMode.SILVER; 
                HammerPreviewHandler.rainbowMode = false;
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Rainbow": 
                HammerPreviewHandler.rainbowMode = true; 
                HammerPreviewHandler.specialAnimation = false;
                break;
            case "Special Animation":
                HammerPreviewHandler.specialAnimation = true;
                HammerPreviewHandler.rainbowMode = false;
                break;
        }
    }
    
    /**
     * This is used only by m_7856_ to decide whether the special-animation row is built.
     */
    private boolean isSpecialAnimationSelected() {
        return HammerPreviewHandler.specialAnimation;
    }
    
    @Override
    public void m_88315_(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order puts m_280273_ underneath, then f_96539_ centred at y = 5 in white, and
        // finally the widgets drawn by super on top.
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 5, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
