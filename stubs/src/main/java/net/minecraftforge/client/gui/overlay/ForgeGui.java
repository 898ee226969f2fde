// Stand-in for Forge: not the real library; the HUD pass: renders each overlay in order between RenderGuiOverlayEvent.Pre and .Post.
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    @Override
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        Window window = f_92986_.m_91268_();
        int width = window.m_85445_();
        int height = window.m_85446_();
        // An overlay that throws ends the whole pass here, whereas Forge catches, logs and skips
        // each failing overlay.
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(guiGraphics, partialTick, overlay))) {
                continue;
            }
            overlay.overlay().render(this, guiGraphics, partialTick, width, height);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, partialTick, overlay));
        }
    }
}
