/*
 * Client screen for the volt-steam furnace menu: it draws a 176x175 background from one texture,
 * then overlays progress and energy bars whose sizes come from the menu's scaled getters. Bars are
 * cut from fixed texture regions so that the filled part grows from the bottom for campfire slots
 * and energy, and from the left for blast lines. Title and inventory labels are suppressed. An
 * energy tooltip shows stored and maximum energy, and empty machine slots show hint tooltips, with
 * box positions matching the slot coordinates set in the menu.
 */
package net.bravaren.screen;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class VoltSteamFurnaceScreen extends AbstractContainerScreen<VoltSteamFurnaceMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("bravaren", "textures/gui/voltsteam_furnace_gui.png");

    public VoltSteamFurnaceScreen(VoltSteamFurnaceMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.f_97726_ = 176;
        this.f_97727_ = 175;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Moving both labels far off screen hides them even though the label drawing method is
        // also overridden.
        this.f_97729_ = -1000; // Hide title
        this.f_97731_ = -1000; // Hide inventory label
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Centers the 176x175 panel in the window; every later offset is relative to this corner.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Render the background
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Render campfire progress bars (slots 0-3, 16x16, filling from the bottom up)
        for (int i = 0; i < 4; i++) {
            int scaledProgress = f_97732_.getScaledInstantCookingProgress(i);
            if (scaledProgress > 0) {
                // Even indices sit in the left column and indices 0 and 1 in the top row, matching
                // the campfire slot positions set in the menu.
                int slotX = (i % 2 == 0) ? 12 : 40;
                int slotY = (i < 2) ? 12 : 40;
                int progressY = slotY + (16 - scaledProgress); // Fill from bottom to top
                // The texture offset also moves down by 16 - scaledProgress so the bottom of the
                // sprite is drawn; a progress of 4 draws 4 rows at slotY + 12, read from texture
                // row 80.
                guiGraphics.m_280218_(TEXTURE, x + slotX, y + progressY, 178, (17 + 51) + (16 - scaledProgress), 16, scaledProgress);
            }
        }

        // Render blast furnace progress bars (up to 24x14)
        for (int i = 0; i < 3; i++) {
            int scaledProgress = f_97732_.getScaledMainCookingProgress(i);
            if (scaledProgress > 0) {
                // Bars sit 14 pixels apart at y 12, 26 and 40, and each line's sprite row is
                // offset by the same step.
                int progressY = 12 + i * 14;
                guiGraphics.m_280218_(TEXTURE, x + 106, y + progressY, 232, 1 + i * 14, scaledProgress, 14);
            }
        }

        // Render energy bar (7x48, filling from the bottom up)
        int scaledEnergy = f_97732_.getScaledEnergy();
        if (scaledEnergy > 0) {
            // The filled part grows upward from y + 55; a value of 12 draws rows 37 to 48 of the
            // sprite at y + 43.
            guiGraphics.m_280218_(TEXTURE, x + 162, y + 7 + 48 - scaledEnergy, 206, 49 - scaledEnergy, 7, scaledEnergy);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // Title and inventory labels are not drawn
    }

    @Override
    protected void m_280072_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(guiGraphics, pMouseX, pMouseY);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Energy bar tooltip
        if (isMouseOver(pMouseX, pMouseY, x + 162, y + 7, 7, 48)) {
            int energyStored = f_97732_.getEnergyStored();
            int maxEnergyStored = f_97732_.getMaxEnergy();
            Component tooltip = Component.m_237110_("tooltip.bravaren.voltsteam_furnace.energy",
                    energyStored, maxEnergyStored);
            guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
        }

        // Campfire slots tooltips (slots 0-3, 16x16)
        for (int i = 0; i < 4; i++) {
            int slotX = (i % 2 == 0) ? 12 : 40;
            int slotY = (i < 2) ? 12 : 40;
            if (isMouseOver(pMouseX, pMouseY, x + slotX, y + slotY, 16, 16)) {
                // Hints appear only when the slot is empty; menu index 36 + i is campfire slot i,
                // after the 36 player slots.
                if (f_97732_.m_38853_(36 + i).m_7993_().m_41619_()) {
                    Component tooltip = Component.m_237115_("tooltip.bravaren.voltsteam_furnace.campfire_slot");
                    guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
                }
                // The boxes do not overlap, so the loop stops at the first hit.
                break;
            }
        }

        // Input slots tooltips (slots 4-6, 16x16)
        for (int i = 0; i < 3; i++) {
            // Boxes at y 7, 23 and 39 match the blast input slots, which map to menu indices
            // 40-42.
            int slotY = 7 + i * 16;
            if (isMouseOver(pMouseX, pMouseY, x + 90, y + slotY, 16, 16)) {
                if (f_97732_.m_38853_(40 + i).m_7993_().m_41619_()) {
                    Component tooltip = Component.m_237115_("tooltip.bravaren.voltsteam_furnace.input_slot");
                    guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
                }
                break;
            }
        }

        // Output slots tooltips (slots 7-9, 16x16)
        for (int i = 0; i < 3; i++) {
            int slotY = 7 + i * 16;
            if (isMouseOver(pMouseX, pMouseY, x + 129, y + slotY, 16, 16)) {
                // Output slots map to menu indices 43-45.
                if (f_97732_.m_38853_(43 + i).m_7993_().m_41619_()) {
                    Component tooltip = Component.m_237115_("tooltip.bravaren.voltsteam_furnace.output_slot");
                    guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
                }
                break;
            }
        }

        // Upgrade slot tooltip (slot 10, 16x16)
        if (isMouseOver(pMouseX, pMouseY, x + 156, y + 64, 16, 16)) {
            // Menu index 46 is the upgrade slot, the last one added by the menu.
            if (f_97732_.m_38853_(46).m_7993_().m_41619_()) {
                Component tooltip = Component.m_237115_("tooltip.bravaren.voltsteam_furnace.upgrade_slot");
                guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
            }
        }
    }

    private boolean isMouseOver(int pMouseX, int pMouseY, int x, int y, int width, int height) {
        // The far edges are exclusive, so a 16-wide box spans 16 pixel columns.
        return (pMouseX >= x && pMouseX < x + width) && (pMouseY >= y && pMouseY < y + height);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        // Tooltips are drawn last so they appear above the panel and slot contents; this also
        // repeats the tooltip pass already made inside the parent render.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
