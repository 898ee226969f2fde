/*
 * Shows the loaded round count for a held CopperHandCannonItem in the top-left corner; the general
 * gun readout skips this item. It uses the same early exits and the same fallback from the
 * m_21205_ stack to the m_21206_ stack, then draws a single line with the last flag of m_280056_
 * set.
 */
package net.bravaren.client.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.bravaren.item.custom.copper_era.guns.CopperHandCannonItem;
import net.bravaren.util.GunProperties;

import org.jetbrains.annotations.NotNull;

public class GunAmmoOverlay implements IGuiOverlay {

    /**
     * Both colours carry a full 0xFF alpha byte, and the red one is used when the cannon is empty.
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int LOW_AMMO_COLOR = 0xFFFF0000;


    @Override
    public void render(ForgeGui gui, @NotNull GuiGraphics guiGraphics,
                       float partialTick, int screenWidth, int screenHeight) {
        if (guiGraphics == null)
            return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91066_.f_92062_)
            return;

        Player player = mc.f_91074_;
        if (player == null)
            return;
        ItemStack heldStack = player.m_21205_();
        if (heldStack.m_41619_() || !(heldStack.m_41720_() instanceof CopperHandCannonItem)) {
            heldStack = player.m_21206_();
            if (heldStack.m_41619_() || !(heldStack.m_41720_() instanceof CopperHandCannonItem))
                return;
        }

        int ammo = GunProperties.getAmmo(heldStack);
        // The capacity shown is this fixed 8 and is not read from the item, so a stack holding 3
        // rounds shows "Ammo: 3/8".
        int maxAmmo = 8;
        Font font = mc.f_91062_;
        if (font != null) {
            String ammoText = String.format("Ammo: %d/%d", ammo, maxAmmo);
            int ammoTextColor = (ammo > 0) ? TEXT_COLOR : LOW_AMMO_COLOR;
            guiGraphics.m_280056_(font, ammoText, 10, 10, ammoTextColor, true);
        }
    }
}
