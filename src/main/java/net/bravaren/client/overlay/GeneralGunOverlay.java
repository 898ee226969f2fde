/*
 * Draws an ammo readout near the bottom-left of the screen for any held AbstractGunItem except the
 * hand cannon. It returns early when the graphics, client, player or font is missing, or when flag
 * f_92062_ on f_91066_ is set. The count comes from GunProperties.getAmmo and the capacity from
 * the item's maxAmmo field.
 */
package net.bravaren.client.overlay;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.bravaren.item.custom.copper_era.guns.AbstractGunItem;
import net.bravaren.util.GunProperties;

import org.jetbrains.annotations.NotNull;

public class GeneralGunOverlay implements IGuiOverlay {
    @Override
    public void render(ForgeGui gui, @NotNull GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (guiGraphics == null)
            return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91066_.f_92062_)
            return;

        Player player = mc.f_91074_;
        if (player == null)
            return;
        ItemStack gunStack = player.m_21205_();

        // The stack from m_21205_ is used when it holds a gun. The stack from m_21206_ is tried
        // only when the first is empty or not an AbstractGunItem, and nothing is drawn if neither
        // qualifies.
        if (gunStack.m_41619_() || !(gunStack.m_41720_() instanceof AbstractGunItem)) {
            gunStack = player.m_21206_();
            if (gunStack.m_41619_() || !(gunStack.m_41720_() instanceof AbstractGunItem))
                return;
        }
        // The hand cannon has its own overlay
        String gunClassName = gunStack.m_41720_().getClass().getSimpleName();
        // Only a class whose simple name is exactly this string is skipped, so a subclass with
        // another name still gets this readout.
        if (gunClassName.equals("CopperHandCannonItem"))
            return;

        int ammo = GunProperties.getAmmo(gunStack);
        int maxAmmo = ((AbstractGunItem) gunStack.m_41720_()).maxAmmo;
        String ammoText = "Ammo: " + ammo + " / " + maxAmmo;

        int x = 5;
        int y = screenHeight - 30;

        Font font = mc.f_91062_;
        if (font == null)
            return;
        // The text is white while at least one round is loaded and red at zero. If m_126665_
        // yields null, the colour falls back to 0xFFFFFF.
        ChatFormatting ammoFormat = (ammo > 0) ? ChatFormatting.WHITE : ChatFormatting.RED;
        Integer ammoColorValue = ammoFormat.m_126665_();
        int ammoColorCode = (ammoColorValue != null) ?
                ammoColorValue : 0xFFFFFF;

        int outlineColor = 0x000000;

        // Four black copies, shifted one pixel right, left, down and up, are drawn first so that
        // the coloured pass on top reads as outlined text.
        guiGraphics.m_280056_(font, ammoText, x + 1, y, outlineColor, false);
        guiGraphics.m_280056_(font, ammoText, x - 1, y, outlineColor, false);
        guiGraphics.m_280056_(font, ammoText, x, y + 1, outlineColor, false);
        guiGraphics.m_280056_(font, ammoText, x, y - 1, outlineColor, false);

        guiGraphics.m_280056_(font, ammoText, x, y, ammoColorCode, false);
    }
}
