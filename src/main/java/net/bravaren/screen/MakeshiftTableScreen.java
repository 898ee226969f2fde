/*
 * Draws the client panel for MakeshiftTableMenu: a 176x200 textured background, 18x18 frames laid
 * over the same coordinates the menu gives its slots, a tooltip over one extra slot, and status
 * text. The background and tooltip passes each find the panel's top-left corner by centring it on
 * the screen. The status text is rebuilt every frame from the menu's canCraft, displayed work item
 * and click counters, so it follows whatever values the menu currently holds. No state is kept
 * here beyond the fixed layout.
 */
package net.bravaren.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MakeshiftTableScreen extends AbstractContainerScreen<MakeshiftTableMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("bravaren", "textures/gui/makeshift_table_gui.png");
    private static final int READY_TEXT_COLOR = 0xFFFFAA; // Light yellow
    private static final int PLACE_TEXT_COLOR = 0x888888;  // Gray
    private static final int WORKING_TEXT_COLOR = 0xFF6B6B; // Red for "in progress"
    private static final int UPGRADE_SLOT_X = 75;
    private static final int UPGRADE_SLOT_Y = 3;

    public MakeshiftTableScreen(MakeshiftTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        
        this.f_97726_ = 176;
        this.f_97727_ = 200; // Height to accommodate additional slots
        // The inventory label sits 94 pixels above the panel's bottom edge, here 200 - 94 = 106,
        // so it moves down with the taller panel.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Integer division centres the panel; on a 427-pixel-wide screen x = (427 - 176) / 2 =
        // 125.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Draw background
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        // Draw 3x3 crafting grid slots with highlights
        renderCraftingSlots(guiGraphics, x, y);

        // Draw result slot
        renderOutputSlot(guiGraphics, x, y);

        // Draw 6 additional slots
        renderAdditionalSlots(guiGraphics, x, y);
    }

    private void renderCraftingSlots(GuiGraphics guiGraphics, int x, int y) {
        // Highlight 3x3 crafting grid slots
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                int slotX = x + 12 + col * 18;
                int slotY = y + 17 + row * 18;
                // Each frame is copied from the 18x18 region at u=176, v=0 and drawn one pixel up
                // and left, so it surrounds the 16x16 item area at the slot position. The offsets
                // 12, 17 and 18 must match the menu's crafting slot positions or the frames drift
                // off the slots.
                guiGraphics.m_280218_(TEXTURE, slotX - 1, slotY - 1, 176, 0, 18, 18);
            }
        }
    }

    private void renderOutputSlot(GuiGraphics guiGraphics, int x, int y) {
        // Highlight result slot
        int outputX = x + 72;
        // Matches the menu's result slot at (72, 35).
        int outputY = y + 35;
        guiGraphics.m_280218_(TEXTURE, outputX - 1, outputY - 1, 176, 0, 18, 18);
    }

    private void renderAdditionalSlots(GuiGraphics guiGraphics, int x, int y) {
        // Highlight 6 additional slots to match the menu layout
        int[] slotX = {75, 99, 128, 149, 96, 153};
        // These pairs must stay in step with the menu's additionalSlotX and additionalSlotY
        // arrays; index i pairs one x with one y.
        int[] slotY = {3, 20, 20, 20, 54, 54};
        for (int i = 0; i < 6; i++) {
            guiGraphics.m_280218_(TEXTURE, x + slotX[i] - 1, y + slotY[i] - 1, 176, 0, 18, 18);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Order matters: the screen is dimmed first, the superclass then draws the panel, slots
        // and labels, and the tooltip comes last so it sits on top of everything.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(guiGraphics, pMouseX, pMouseY);
        
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        
        // Check if mouse is over the first additional slot
        if (isMouseOver(pMouseX, pMouseY, x + 75, y + 3, 16, 16)) {
            guiGraphics.m_280557_(f_96547_, Component.m_237115_("tooltip.bravaren.makeshift_table.recipes"), pMouseX, pMouseY);
        }
    }

    private boolean isMouseOver(int pMouseX, int pMouseY, int x, int y, int width, int height) {
        // Both edges count, so the area tested is width + 1 by height + 1 pixels.
        return pMouseX >= x && pMouseX <= x + width && pMouseY >= y && pMouseY <= y + height;
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_,
                this.f_97728_, this.f_97729_, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_,
                this.f_97730_, this.f_97731_, 0x404040, false);
        
        // Draw simplified status text
        if (f_97732_.canCraft()) {
            // The status lines stack under the title at offsets of 12, 24 and 36 pixels.
            guiGraphics.m_280056_(this.f_96547_, "Crafting recipe available!",
                    this.f_97728_, this.f_97729_ + 12, READY_TEXT_COLOR, false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, "Place items in 3x3 grid to craft",
                    this.f_97728_, this.f_97729_ + 12, PLACE_TEXT_COLOR, false);
        }

        // Hammer progress text (only render when there's a work item)
        net.minecraft.world.item.ItemStack work = f_97732_.getDisplayedWorkItem();
        if (!work.m_41619_()) {
            if (f_97732_.getMaxClicks() > 0) {
                // The shown count is clamped to the maximum: 7 clicks with a maximum of 5 reads
                // "5/5".
                String strikes = "Hammer Progress: " + Math.min(f_97732_.getClickCount(), f_97732_.getMaxClicks()) + "/" + f_97732_.getMaxClicks();
                int color = f_97732_.isProcessing() ? WORKING_TEXT_COLOR : 0xFFFFFF;
                guiGraphics.m_280056_(this.f_96547_, strikes, this.f_97728_, this.f_97729_ + 24, color, false);
                // This test uses the unclamped count, so any count at or past the maximum shows
                // the completion line.
                if (f_97732_.getClickCount() >= f_97732_.getMaxClicks()) {
                    guiGraphics.m_280056_(this.f_96547_, "Complete! Right-click to take",
                            this.f_97728_, this.f_97729_ + 36, READY_TEXT_COLOR, false);
                }
            } else {
                guiGraphics.m_280056_(this.f_96547_, "Ready to forge with table hammer",
                        this.f_97728_, this.f_97729_ + 24, READY_TEXT_COLOR, false);
            }
        }
    }
}
