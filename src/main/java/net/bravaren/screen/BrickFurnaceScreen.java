package net.bravaren.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public class BrickFurnaceScreen extends AbstractContainerScreen<BrickFurnaceMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren", "textures/gui/brick_furnace_gui.png");

    public BrickFurnaceScreen(BrickFurnaceMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.f_97726_ = 176;
        this.f_97727_ = 175; // GUI height
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // These two fields are set after super.m_7856_() so the values it assigns are overwritten.
        this.f_97729_ = -1000;
        this.f_97731_ = -1000;
    }

    @Override
    protected void m_7286_(@Nonnull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Centres the 176x175 panel. On a 400-wide screen, x = (400-176)/2 = 112.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        // --- Fuel Flame Animation (UV 196, 51) ---
        // The flame should only render if the furnace is actively burning (isLit)
        if (this.f_97732_.isLit()) { // Use this.f_97732_ to get the menu instance
            int burnProgress = this.f_97732_.getBurnProgress();
            // Scales the 0-13 burn progress to the 10 px flame. For example, 13 gives 10 and 6
            // gives 60/13 = 4.
            int fireHeight = burnProgress * 10 / 13; // 10 is the flame height
            if (fireHeight > 0) {
                // The destination y and source v are shifted by the same 10 - fireHeight. Only the
                // bottom rows are drawn, so the flame shrinks from the top.
                guiGraphics.m_280218_(TEXTURE, x + 78, y + 54 + (10 - fireHeight), 196, 51 + (10 - fireHeight), 22, fireHeight);
            }
        }

        // --- Down Arrow Cooking Progress Animation (UV 199, 159) ---
        // This progress bar renders based on cookProgress, even if fuel is not actively burning
        int cookProgress = this.f_97732_.getCookProgress();
        if (cookProgress > 0) {
            int particleHeight = cookProgress; // Down arrow is 8 pixels tall
            if (particleHeight > 0) {
                // Uses the same bottom-anchored cropping as the flame, over the 8 px arrow.
                guiGraphics.m_280218_(TEXTURE, x + 85, y + 26 + (8 - particleHeight), 199, 159 + (8 - particleHeight), 8, particleHeight);
            }
        }
    }

    @Override
    public void m_88315_(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Draw order matters: the backdrop first, then the menu and slots, then the tooltips on
        // top.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    /**
     * The superclass tooltip is drawn first. The two custom areas do not overlap, so at most one
     * custom tooltip shows.
     */
    @Override
    protected void m_280072_(@Nonnull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // This should always render the default tooltip (like item name)
        super.m_280072_(guiGraphics, pMouseX, pMouseY);

        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // --- Recipes tooltip over the upgrade slot ---
        if (isMouseOver(pMouseX, pMouseY, x + 23, y + 35, 16, 16)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("tooltip.bravaren.brick_furnace.recipes"),
                    pMouseX,
                    pMouseY
            );
        }

        // --- Flame tooltip: two lines, value to one decimal place ---
        if (this.f_97732_.isLit() && isMouseOver(pMouseX, pMouseY, x + 78, y + 54, 22, 10)) {
            // Ensure 'lit power' is read from ContainerData, which is synched
            int litTicks = this.f_97732_.getContainerData().m_6413_(0);
            // Divides by 20, so 300 gives 15.0s.
            float seconds = litTicks / 20F;

            String line1 = String.format("🔥 Lit Power: %.1fs", seconds);
            String line2 = "Needs 20.0s for Toughened Copper Shards";

            Component tooltip1 = Component.m_237113_(line1).m_130940_(ChatFormatting.GOLD);
            Component tooltip2 = Component.m_237113_(line2).m_130940_(ChatFormatting.YELLOW);

            List<FormattedCharSequence> lines = new ArrayList<>(2);
            lines.add(tooltip1.m_7532_());
            lines.add(tooltip2.m_7532_());

            guiGraphics.m_280245_(this.f_96547_, lines, pMouseX, pMouseY);
        }
    }

    /**
     * The bounds are inclusive on both edges, so a width of 16 covers 17 pixels.
     */
    private boolean isMouseOver(int pMouseX, int pMouseY, int x, int y, int width, int height) {
        return pMouseX >= x && pMouseX <= x + width && pMouseY >= y && pMouseY <= y + height;
    }
}
