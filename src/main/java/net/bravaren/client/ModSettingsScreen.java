/*
 * Builds a settings screen whose widgets read and write static fields on HammerPreviewHandler: a
 * preview-mode cycle, a color cycle, and rainbow-speed and special-animation buttons that appear
 * only when their flags are set. m_7856_ lays the rows out from top to bottom, adding 30 to y
 * after each row, so which optional rows appear is decided each time it runs. Buttons that change
 * what must be shown replace the screen with a new ModSettingsScreen so the layout is rebuilt from
 * current state. The color helpers map between option strings and the fields staticColor,
 * rainbowMode and specialAnimation, and m_88315_ paints the title before the widgets.
 */
package net.bravaren.client;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModSettingsScreen extends Screen {
    
    public ModSettingsScreen() {
        super(Component.m_237113_("BRAVAREN Settings"));
    }
    
    @Override
    protected void m_7856_() {
        // Each full-width row uses x = centerX - 100 and width 200; for a width of 320, centerX is
        // 160 and each row spans x 60 to 260.
        int centerX = this.f_96543_ / 2;
        int y = 50;
        
        // Title
        this.m_142416_(Button.m_253074_(Component.m_237113_("BRAVAREN Settings"), btn -> {
            // Title button - non-functional
        }).m_252794_(centerX - 100, 20).m_253046_(200, 20).m_253136_());
        
        // The title row is pinned at 20 and ignores y, so y only matters from here: 50 + 40 puts
        // the section header at 90, the mode cycle at 120 and the color cycle at 150.
        y += 40;
        
        // Hammer Preview Settings Section
        this.m_142416_(Button.m_253074_(Component.m_237113_("Hammer Preview"), btn -> {
            // Section header - non-functional
        }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_());
        
        // The mode cycle below starts at HammerPreviewHandler.currentMode and writes each new
        // choice straight back to it, labelling every PreviewMode value through getDisplayName.
        y += 30;
        
        // Preview Mode Toggle
        this.m_142416_(CycleButton.<PreviewMode>m_168894_(PreviewMode::getDisplayName)
                .m_168961_(PreviewMode.values())
                .m_168948_(HammerPreviewHandler.currentMode)
                .m_168936_(centerX - 100, y, 200, 20, Component.m_237113_("Preview Mode"),
                        (btn, value) -> HammerPreviewHandler.currentMode = value));
        
        y += 30;
        
        // Color Selection
        String[] colorOptions = {"Red", "Green", "Blue", "Yellow", "Orange", "Purple", "Pink", "Cyan", "White", "Black", "Gold", "Silver", "Rainbow", "Special Animation"};
        // The starting value is matched by string, so the text from getCurrentColorDisplay must
        // equal one of colorOptions exactly; each option also needs a case in setColorFromString,
        // or picking it changes nothing.
        this.m_142416_(CycleButton.<String>m_168894_(Component::m_237113_)
                .m_168961_(colorOptions)
                .m_168948_(getCurrentColorDisplay().getString())
                .m_168936_(centerX - 100, y, 200, 20, Component.m_237113_("Color"),
                        (btn, value) -> {
                            // Only the shared fields change here and the screen is not rebuilt, so
                            // the optional rows below stay as they were when m_7856_ last ran.
                            setColorFromString(value);
                        }));
        
                // y is now 180, where the first optional row goes; with no optional rows, Close
                // takes this slot.
                y += 30;
        
        // Rainbow Speed button (only visible in rainbow mode)
        if (HammerPreviewHandler.rainbowMode) {
            // The label shows the speed to one decimal place. Each click adds 0.1, and once the
            // sum passes 2.0 it restarts at 0.1, so the speed cycles from 0.1 up to about 2.0.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Rainbow Speed: " + String.format("%.1f", HammerPreviewHandler.rainbowSpeed)), btn -> {
                HammerPreviewHandler.rainbowSpeed += 0.1f;
                if (HammerPreviewHandler.rainbowSpeed > 2.0f) HammerPreviewHandler.rainbowSpeed = 0.1f;
                // A new screen instance runs m_7856_ again, so the label, whose text is fixed when
                // the button is built, shows the new speed.
                Minecraft.m_91087_().m_91152_(new ModSettingsScreen()); // Refresh
            }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_());
            y += 30;
        }
        
        // Special Animation Toggle (only visible when Special Animation is selected)
        if (isSpecialAnimationSelected()) {
            // This row is built only while specialAnimation is true, so it always reads ON when
            // shown; a click sets the flag to false, and the rebuilt screen then leaves the row
            // out.
            this.m_142416_(Button.m_253074_(Component.m_237113_("Special Animation: " + (HammerPreviewHandler.specialAnimation ? "ON" : "OFF")), btn -> {
                HammerPreviewHandler.specialAnimation = !HammerPreviewHandler.specialAnimation;
                Minecraft.m_91087_().m_91152_(new ModSettingsScreen()); // Refresh
            }).m_252794_(centerX - 100, y).m_253046_(200, 20).m_253136_());
            y += 30;
        }
        
        // Close Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), btn -> {
            // Passing null closes the screen; nothing else has to happen because every change was
            // written to the static fields as it was made.
            Minecraft.m_91087_().m_91152_(null);
        }).m_252794_(centerX - 25, y).m_253046_(50, 20).m_253136_());
    }
    
    /**
     * This maps the current state back to an option string. rainbowMode is checked before
     * specialAnimation, so if both flags were set the color cycle would open on Rainbow;
     * staticColor is consulted only when neither flag is set.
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
     * Each static color sets staticColor and clears both flags. Rainbow and Special Animation set
     * their own flag, clear the other and leave staticColor unchanged, so it still holds a color
     * when the flags are cleared later. A string with no case falls through and changes nothing,
     * because the switch has no default.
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
     * The returned names must match colorOptions exactly so the cycle's starting value is found.
     * The default branch shows Red for any other constant, and a null color makes the switch throw
     * NullPointerException.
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
     * This reads the flag directly; m_7856_ uses it only to decide whether to build the
     * special-animation row.
     */
    private boolean isSpecialAnimationSelected() {
        return HammerPreviewHandler.specialAnimation;
    }
    
    @Override
    public void m_88315_(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Later calls paint over earlier ones, so m_280273_ goes first and super last, leaving the
        // widgets on top. f_96539_ is drawn centred at x = f_96543_ / 2 and y = 5, in 0xFFFFFF
        // white.
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 5, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
