/*
 * Appends a heat line and a warning to the tooltip of any stack that HotItemProperties reports as
 * hot. The heat line combines a three-band label, taken from the remaining-to-maximum ratio, with
 * a countdown built from the remaining count.
 */
package net.bravaren.events;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.util.HotItemProperties;

@Mod.EventBusSubscriber(modid = "bravaren")
public class TooltipEventHandler {
    
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        
        if (HotItemProperties.isHot(stack)) {
            List<Component> tooltip = event.getToolTip();
            
            int hotTicks = HotItemProperties.getHotTicks(stack);
            int maxTicks = HotItemProperties.getMaxHotTicks(stack);
            
            // A zero in either count adds nothing, which also keeps the ratio below from dividing
            // by zero.
            if (hotTicks > 0 && maxTicks > 0) {
                float progress = (float) hotTicks / maxTicks;
                
                // Dividing by 20 gives the seconds shown. For example, 2500 remaining of 3000
                // gives a ratio of 0.83, 125 seconds and the text 2:05, while 900 remaining gives
                // 45 seconds.
                int secondsLeft = hotTicks / 20;
                int minutesLeft = secondsLeft / 60;
                int remainingSeconds = secondsLeft % 60;

                String heatStatus;
                // The bands are strict: a ratio of exactly 0.7 reads Hot, and exactly 0.4 reads
                // Warm.
                if (progress > 0.7f) {
                    heatStatus = "§c🔥 Very Hot";
                } else if (progress > 0.4f) {
                    heatStatus = "§e🔥 Hot";
                } else {
                    heatStatus = "§6🔥 Warm";
                }

                String timeText;
                if (minutesLeft > 0) {
                    timeText = String.format("§7Time: §f%d:%02d", minutesLeft, remainingSeconds);
                } else {
                    timeText = String.format("§7Time: §f%d seconds", remainingSeconds);
                }

                // The empty literal line sets the three added lines apart from the tooltip's
                // existing lines.
                tooltip.add(Component.m_237113_(""));
                tooltip.add(Component.m_237113_(heatStatus + " §7- " + timeText));
                tooltip.add(Component.m_237113_("§c⚠ Wear gloves! §7Use on Makeshift table"));
            }
        }
    }
}
