// Stand-in for Minecraft 1.20.1: not the real library; the in-game HUD, drawing nothing of its own.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
    }
}
