/*
 * Draws the tin red container's fixed 176x175 background centred in the window and moves both text
 * labels far off-screen. Rendering runs in a set order: the m_280273_ background pass, then the
 * base screen's rendering (slots and items), then the m_280072_ pass on top. It has no extra
 * gauges or widgets of its own.
 */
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
 * Screen for the tin red container: a 176x175 panel with the four storage rows above the player
 * inventory.
 */
public class TinRedContainerScreen extends AbstractContainerScreen<TinRedContainerMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren", "textures/gui/tin_red_container_gui.png");

    public TinRedContainerScreen(TinRedContainerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        // The 175 height must cover the lowest slot row, which the menu places at y 151 (16 pixels
        // tall, ending at 167).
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

        // Centres the panel; a 480-wide window gives x = (480 - 176) / 2 = 152.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Copies the panel from the texture's top-left corner at full size, so the image must keep
        // that layout at its origin.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the base rendering and the later pass land on top of
        // it.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
