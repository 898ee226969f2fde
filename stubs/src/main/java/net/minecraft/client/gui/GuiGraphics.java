// Stand-in for Minecraft 1.20.1: not the real library; draws nothing but records the strings and tooltips drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Fill and blit calls are empty and text calls draw nothing, unlike Minecraft; text and tooltip
 * calls only record their strings for tests to read back.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> strings = new ArrayList<>();
    private final List<List<String>> tooltips = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(List.of(text.getString()));
    }

    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        List<String> texts = new ArrayList<>();
        for (FormattedCharSequence line : lines) {
            texts.add(line.text());
        }
        tooltips.add(texts);
    }

    /**
     * The tooltip image is ignored, whereas Minecraft draws it below the text.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) {
        List<String> texts = new ArrayList<>();
        for (Component line : lines) {
            texts.add(line.getString());
        }
        tooltips.add(texts);
    }

    /**
     * Always passes one fixed tooltip flag, where Minecraft picks normal or advanced from the
     * advanced-tooltips option.
     */
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        m_280677_(font, stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_), Optional.empty(), mouseX, mouseY);
    }

    /** Stand-in: every string drawn so far, in order. */
    public List<String> drawnStrings() {
        return Collections.unmodifiableList(strings);
    }

    /** Stand-in: every tooltip drawn so far, each as its lines. */
    public List<List<String>> drawnTooltips() {
        return Collections.unmodifiableList(tooltips);
    }
}
