// Stand-in for Forge: not the real library; keeps the ordered HUD overlay list (vanilla plus registered ones).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    private static List<NamedGuiOverlay> overlays = vanilla();

    public static List<NamedGuiOverlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay overlay : overlays) {
            if (overlay.id().equals(id)) {
                return overlay;
            }
        }
        return null;
    }

    /** Stand-in: starts the list again from the vanilla overlays and returns it for RegisterGuiOverlaysEvent to fill. */
    public static List<NamedGuiOverlay> reset() {
        overlays = vanilla();
        return overlays;
    }

    private static List<NamedGuiOverlay> vanilla() {
        List<NamedGuiOverlay> list = new ArrayList<>();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            list.add(overlay.type());
        }
        return list;
    }
}
