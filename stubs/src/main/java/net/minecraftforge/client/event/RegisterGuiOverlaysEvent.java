// Stand-in for Forge: not the real library; inserts each overlay (id prefixed with the registering mod's namespace) into the ordered overlay list.
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final String namespace;
    private final List<NamedGuiOverlay> overlays;

    /** The namespace is the id of the mod the event is posted for; the overlay list restarts from the vanilla ones. */
    public RegisterGuiOverlaysEvent(String namespace) {
        this.namespace = namespace;
        this.overlays = GuiOverlayManager.reset();
    }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        NamedGuiOverlay named = new NamedGuiOverlay(new ResourceLocation(namespace, id), overlay);
        overlays.add(overlays.indexOf(GuiOverlayManager.findOverlay(other)), named);
    }

    /** Stand-in: the overlays in render order (vanilla and registered). */
    public List<NamedGuiOverlay> getOverlays() {
        return GuiOverlayManager.getOverlays();
    }
}
