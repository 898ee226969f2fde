/*
 * Draws the crafting table GUI: the 176 by 175 background centred on screen, a progress strip over
 * the result slot while crafting, and hover tooltips for the upgrade and tool slots. Title labels
 * are pushed to -1000 so they fall outside the view. The slot coordinates here copy those in
 * CraftingTableMenu, so layout changes must be made in both.
 */
package net.bravaren.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CraftingTableScreen extends AbstractContainerScreen<CraftingTableMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren:textures/gui/makeshift_table_gui.png");

    public CraftingTableScreen(CraftingTableMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97726_ = 176;
        this.f_97727_ = 175;
    }

    @Override
    protected void m_7856_() { // init
        super.m_7856_();
        // Move the title labels off screen so they are not visible.
        this.f_97729_ = -1000;
        this.f_97731_ = -1000;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centring example: a 400-pixel-wide screen gives x = (400 - 176) / 2 = 112.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);
        if ((f_97732_).isCrafting()) {
            int progress = (f_97732_).getScaledProgress();
            // The strip is cut from texture column 176, just right of the background, and grows
            // 0-16 pixels rightward from the result slot's position (72, 35).
            guiGraphics.m_280218_(TEXTURE, x + 72, y + 35, 176, 0, progress, 16);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        // Tooltips are drawn after the parent render so they sit on top of slots and items.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // The parent's tooltip is drawn first, and the slot tooltips below follow it.
        super.m_280072_(guiGraphics, pMouseX, pMouseY);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Upgrade slot
        if (isMouseOver(pMouseX, pMouseY, x + 75, y + 3, 16, 16)) {
            guiGraphics.m_280557_(f_96547_,
                    Component.m_237115_("tooltip.bravaren.crafting_table.upgrade"),
                    pMouseX, pMouseY);
        }

        // Tool slots
        int[] toolSlotX = {99, 128, 149, 96, 153};
        int[] toolSlotY = {20, 20, 20, 54, 54};
        for (int i = 0; i < 5; i++) {
            if (isMouseOver(pMouseX, pMouseY, x + toolSlotX[i], y + toolSlotY[i], 16, 16)) {
                guiGraphics.m_280557_(f_96547_,
                        Component.m_237115_("tooltip.bravaren.crafting_table.tool_slot"),
                        pMouseX, pMouseY);
            }
        }
    }

    private boolean isMouseOver(int pMouseX, int pMouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 16-wide area spans 17 pixels, for example x + 75 through
        // x + 91 for the upgrade slot.
        return pMouseX >= x && pMouseX <= x + width && pMouseY >= y && pMouseY <= y + height;
    }
}
