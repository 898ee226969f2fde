package net.bravaren.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

/**
 * Screen for the steam generator over a 176x175 panel: water gauge, flame, cycle bar and energy
 * bar, at the places and texture offsets the JEI category uses.
 */
public class SteamGeneratorScreen extends AbstractContainerScreen<SteamGeneratorMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren", "textures/gui/steam_generator_gui.png");

    public SteamGeneratorScreen(SteamGeneratorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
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
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        renderWater(guiGraphics, x, y);
        renderFlame(guiGraphics, x, y);
        renderProgressBar(guiGraphics, x, y);
        renderEnergyBar(guiGraphics, x, y);
    }

    private void renderWater(GuiGraphics guiGraphics, int x, int y) {
        // The gauge is 8 by 43 and fills from the bottom.
        int waterHeight = f_97732_.getScaledWater();
        if (waterHeight > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 34, y + 11 + (43 - waterHeight), 196, 1 + (43 - waterHeight), 8, waterHeight);
        }
    }

    private void renderFlame(GuiGraphics guiGraphics, int x, int y) {
        // The flame shrinks towards y + 37 as the burn runs out.
        int flameHeight = f_97732_.getScaledBurn();
        if (flameHeight > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 82, y + 37 - flameHeight, 179, 83 - flameHeight, 14, flameHeight);
        }
    }

    private void renderProgressBar(GuiGraphics guiGraphics, int x, int y) {
        // The 52 by 8 cycle bar grows to the right.
        int progressWidth = f_97732_.getScaledProgress();
        if (progressWidth > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 63, y + 42, 1, 176, progressWidth, 8);
        }
    }

    private void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        // The 16 by 64 bar keeps its bottom edge at y + 75.
        int energyHeight = f_97732_.getScaledEnergy();
        if (energyHeight > 0) {
            guiGraphics.m_280218_(TEXTURE, x + 132, y + 75 - energyHeight, 178, 65 - energyHeight, 16, energyHeight);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        // Tooltips show the menu's energy and capacity, and the water data values at 4 and 5.
        if (m_6774_(132, 11, 16, 64, mouseX, mouseY)) {
            int energyStored = f_97732_.getEnergyStored();
            int maxEnergy = f_97732_.getMaxEnergy();
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(energyStored + " / " + maxEnergy + " FE"), mouseX, mouseY);
        } else if (m_6774_(34, 11, 8, 43, mouseX, mouseY)) {
            int water = f_97732_.getContainerData().m_6413_(4);
            int maxWater = f_97732_.getContainerData().m_6413_(5);
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(water + " / " + maxWater + " mB"), mouseX, mouseY);
        }
    }
}
