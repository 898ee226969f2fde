/*
 * Draws the client panel for MaterialRefinerMenu: a 176x175 background, a progress arrow and a
 * bottom-anchored energy bar, both sized from values the menu scales, plus an energy tooltip read
 * from the menu's container data. The default title and inventory labels are moved off-screen in
 * init, so only the texture's own artwork shows.
 */
package net.bravaren.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MaterialRefinerScreen extends AbstractContainerScreen<MaterialRefinerMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren:textures/gui/material_refiner_gui.png");

    public MaterialRefinerScreen(MaterialRefinerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        this.f_97726_ = 176;
        this.f_97727_ = 175;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Push labels off-screen so they never render
        this.f_97729_ = -1000;
        this.f_97731_ = -1000;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F); // drop any tint/alpha from prior widgets
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        renderProgressArrow(guiGraphics, x, y);
        renderEnergyBar(guiGraphics, x, y);
    }

    private void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        // The scaled progress is used as the arrow's height, drawn from y + 29 downward, so the
        // arrow grows down as progress rises; zero draws nothing.
        int arrowHeight = f_97732_.getScaledProgress();
        if (arrowHeight > 0) {
            // Source position: u=197, v=52; 8 wide
            guiGraphics.m_280218_(TEXTURE, x + 84, y + 29, 197, 52, 8, arrowHeight);
        }
    }

    private void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int energyHeight = f_97732_.getScaledEnergy();
        if (energyHeight > 0) {
            // The bar's bottom edge stays at y + 75 for any fill from 1 to 64: with a fill of 16
            // the destination starts at y + 11 + 48 = y + 59 and the texture at v = 1 + 48 = 49,
            // so only the lower 16 rows of the fill art are copied.
            int maxHeight = 64;
            // Draw the fill anchored to the bottom:
            // start at v = 1 + (maxHeight - filled) in the atlas; width 8
            guiGraphics.m_280218_(
                    TEXTURE,
                    x + 138,
                    y + 11 + (maxHeight - energyHeight),
                    177,
                    1 + (maxHeight - energyHeight),
                    8,
                    energyHeight
            );
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        super.m_280072_(guiGraphics, pMouseX, pMouseY);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // The region spans x + 137 to x + 147 and y + 10 to y + 76 with both edges counted, a
        // one-pixel margin around the 8x64 bar drawn at (x + 138, y + 11).
        if (isMouseOver(pMouseX, pMouseY, x + 137, y + 10, 10, 66)) {
            // Data indices 2 and 3 are read directly as stored and maximum energy and passed as
            // the two arguments of the translation key.
            int energyStored = f_97732_.getContainerData().m_6413_(2);
            int maxEnergyStored = f_97732_.getContainerData().m_6413_(3);
            Component tooltip = Component.m_237110_("tooltip.bravaren.material_refiner.energy", energyStored, maxEnergyStored);
            guiGraphics.m_280677_(f_96547_, List.of(tooltip), Optional.empty(), pMouseX, pMouseY);
        }
    }

    private boolean isMouseOver(int pMouseX, int pMouseY, int x, int y, int width, int height) {
        return pMouseX >= x && pMouseX <= x + width && pMouseY >= y && pMouseY <= y + height;
    }
}
