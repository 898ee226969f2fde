/*
 * Hooks MakeshiftTableHUD.render into the Post phase of GUI overlay rendering, registered only for
 * the client distribution.
 */
package net.bravaren.events;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.client.hud.MakeshiftTableHUD;

@Mod.EventBusSubscriber(modid = "bravaren", value = Dist.CLIENT)
public class HUDEventHandler {
    
    @SubscribeEvent
    public static void onRenderGuiOverlay(final RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != null) {
            String overlayId = event.getOverlay().id().toString();
            
            // The overlay id is compared as a string against four fixed ids. render runs once for
            // each matching Post event, so up to four times when all four are drawn, and never for
            // any other overlay.
            if (overlayId.equals("minecraft:hotbar") || 
                overlayId.equals("minecraft:experience_bar") || 
                overlayId.equals("minecraft:health") || 
                overlayId.equals("minecraft:food")) {
                
                
                MakeshiftTableHUD.render(event.getGuiGraphics(), event.getPartialTick());
            }
        }
    }
}
