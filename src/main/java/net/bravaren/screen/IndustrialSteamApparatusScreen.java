package net.bravaren.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;
import net.bravaren.block.custom.IndustrialSteamApparatusBlock;

import org.jetbrains.annotations.NotNull;

/**
 * Screen for the apparatus, drawing a progress bar, an X animation and an energy bar over a
 * 176x175 panel.
 */
public class IndustrialSteamApparatusScreen extends AbstractContainerScreen<IndustrialSteamApparatusMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bravaren", "textures/gui/isa_gui.png");

    public IndustrialSteamApparatusScreen(IndustrialSteamApparatusMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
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
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // Render the progress bar (only the actual bar).
        renderProgressBar(guiGraphics, x, y);
        // X-shaped progress animation.
        renderXProgressAnimation(guiGraphics, x, y);
        // Render the energy charge bar.
        renderEnergyBar(guiGraphics, x, y);    }

    private void renderProgressBar(GuiGraphics guiGraphics, int x, int y) {
        int progress = f_97732_.getContainerData().m_6413_(0); // Current progress
        int maxProgress = f_97732_.getContainerData().m_6413_(1); // Max progress
        int barHeight = 26; // height of the bar
        // This bar uses its own 26-pixel scale, not the menu's 24-pixel getScaledProgress. For
        // example, 40 of 80 fills 13 pixels, growing downward from y+32.
        int fill = (maxProgress!= 0) ? progress * barHeight / maxProgress : 0; // Scale the fill with proper checks

        if (fill > 0) {
            int guiX = x + 89; // GUI position to render the bar
            int guiY = y + 32;

            int texX = 197;
            int texY = 52;
            int width = 8;
            int height = fill;

            // Render the progress bar
            guiGraphics.m_280218_(TEXTURE, guiX, guiY, texX, texY, width, height);
        }
    }

    private void renderEnergyBar(GuiGraphics guiGraphics, int x, int y) {
        int energy = f_97732_.getScaledEnergy();
        // The bottom stays fixed at y+75 and the bar grows upward. For example, energy 16 draws 16
        // pixels at y+59 from texture row 49.
        guiGraphics.m_280218_(TEXTURE, x + 10, y + 11 + (64 - energy), 177, 1 + (64 - energy), 8, energy);
    }

    /**
     * Draws only while the block state at the menu's position has WORKING set, timed by the client
     * level's game time.
     */
    private void renderXProgressAnimation(GuiGraphics guiGraphics, int x, int y) {
        // The client level is needed to read the block state and game time
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null) return;

        // Check if the block is actually working
        BlockPos blockPos = f_97732_.blockEntity.m_58899_();
        BlockState blockState = clientLevel.m_8055_(blockPos);

        // Only show animation if the block is working
        boolean isWorking = blockState.m_61138_(IndustrialSteamApparatusBlock.WORKING)
                && blockState.m_61143_(IndustrialSteamApparatusBlock.WORKING);
        if (!isWorking) {
            return; // Don't render animation if block is not working
        }

        // Get current game time from level for smooth client-side animation
        long gameTime = clientLevel.m_46467_();

        float cycleProgress;
        cycleProgress = (gameTime % 30) / 30.0F;
        // Only this assignment is used. Stepping 4 per tick modulo 30 gives values 0 to 29/30 and
        // repeats every 15 ticks.
        cycleProgress = (gameTime * 4 % 30) / 30.0F;

        // X animation starts with all x sprites visible and no closed sprite
        int anim1StartX = x + 88;
        int anim2StartX = x + 99;
        int y_ = y + 18;
        int height = 11;

        // Ease-out for first animation (fast close)
        float easedProgress = (float) (1 -Math.pow(1 - cycleProgress, 2));

        // Calculate widths for both animations

        int anim1Width = (int)(6.0F * easedProgress); // Fast X -> closed X
        // Both halves share one width. cycleProgress 0.5 eases to 0.75, giving width 4. Since
        // cycleProgress never exceeds 29/30, width stays in 0-5.
        int anim2Width = (int)(6.0F * easedProgress);

        // Render first animation sprite, moves from x-sprite
        if (anim1Width > 0) {
            guiGraphics.m_280163_(TEXTURE, anim1StartX, y_, 181.0F,
                    89.0F, Math.min(anim1Width, 6),
                    height, 256, 256);
        }
        // Render reversed second animation, growing leftwards from its right edge
        if (anim2Width > 0) {
            // Calculate starting X position accounting for width
            int anim2X = anim2StartX - Math.min(anim2Width, 6);
            // Calculate U coordinate so the right edge stays anchored at 191
            int anim2TexX = 191 - Math.min(anim2Width, 6);

            // The right edge stays fixed at x+99 on screen and u 191 in the texture. For example,
            // width 4 draws at x+95 from u 187.
            guiGraphics.m_280163_(TEXTURE, anim2X, y_, anim2TexX,
                    89.0F, Math.min(anim2Width, 6),
                    height, 256, 256);
        }

        // Keep drawing closed X when animations are nearly complete
        if (anim1Width >= 5 && anim2Width >= 5) {
            // The closing sprite appears once both widths reach 5, that is when cycleProgress is
            // about 0.592 or more.
            guiGraphics.m_280163_(TEXTURE, x + 93, y_, 186.0F,
                    89.0F, 1, height,
                    256, 256);
        }
    }

    @Override
    public void m_88315_ (@NotNull GuiGraphics guiGraphics,int mouseX, int mouseY, float delta){
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        // The energy tooltip area (10, 11), 8 by 64, is the same rectangle renderEnergyBar fills.
        // The tooltip shows the menu's energy and capacity, each put together from its two halves.
        this.m_280072_(guiGraphics, mouseX, mouseY);
        // Tooltip for the energy bar
        if(m_6774_(10, 11, 8, 64, mouseX, mouseY)) {
            int energyStored = f_97732_.getEnergyStored();
            int maxEnergy = f_97732_.getMaxEnergy();

            Component tooltip = Component.m_237113_(energyStored + " / " + maxEnergy + " FE");
            guiGraphics.m_280557_(this.f_96547_, tooltip, mouseX, mouseY);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // This method is supposed to render the title of the menu
        // Do nothing here to remove the text
    }

}
