/*
 * Adds an extra chat line when a player dies while holding a glinting hot item. On each living
 * death it checks both hands of a dying player through HotItemProperties. It then picks one of
 * fifteen lines at random and passes it, as a literal Component, to m_213846_ on every entry of
 * the level's m_6907_() list.
 */
package net.bravaren.events;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.bravaren.util.HotItemProperties;

/**
 * Registered on the event bus for the "bravaren" mod id, so the static handler below is picked up
 * without an instance.
 */
@Mod.EventBusSubscriber(modid = "bravaren")
public class DeathMessageEventHandler {
    
    
    /**
     * Runs for every living death, not only for players; anything that is not a Player fails the
     * instanceof test, and nothing happens.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        
        
        if (entity instanceof Player player) {
            
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            
            
            // A hand counts only when isHot and shouldShowHotGlint both hold for its stack, so a
            // hot stack whose glint is off adds no message. Either hand alone is enough.
            boolean holdingHotItem = (HotItemProperties.isHot(mainHand) && HotItemProperties.shouldShowHotGlint(mainHand)) ||
                                   (HotItemProperties.isHot(offHand) && HotItemProperties.shouldShowHotGlint(offHand));
            
            if (holdingHotItem) {
                
                // Every entry puts the player's m_5446_() text after the § formatting codes, so
                // the name is read when the array is built. Lines can be added or removed freely,
                // because the pick below is bounded by the array length.
                String[] hotItemDeathMessages = {
                    "§c§l" + player.m_5446_().getString() + " §cwas literally too hot to handle!",
                    "§c§l" + player.m_5446_().getString() + " §cwent out in a blaze of glory!",
                    "§c§l" + player.m_5446_().getString() + " §cdiscovered that hot metal + death = bad combo!",
                    "§c§l" + player.m_5446_().getString() + " §cshould have dropped the hot stuff first!",
                    "§c§l" + player.m_5446_().getString() + " §cproved that hot items are indeed dangerous!",
                    "§c§l" + player.m_5446_().getString() + " §cforgot that hot metal doesn't make you immortal!",
                    "§c§l" + player.m_5446_().getString() + " §cwas too busy being hot to stay alive!",
                    "§c§l" + player.m_5446_().getString() + " §clearned that hot items don't give superpowers!",
                    "§c§l" + player.m_5446_().getString() + " §cwas literally burning with determination!",
                    "§c§l" + player.m_5446_().getString() + " §cproved that hot metal is not a life insurance!",
                    "§c§l" + player.m_5446_().getString() + " §cwas too hot to survive!",
                    "§c§l" + player.m_5446_().getString() + " §cdiscovered that hot items don't make you fireproof!",
                    "§c§l" + player.m_5446_().getString() + " §cwas literally on fire (with hot metal)!",
                    "§c§l" + player.m_5446_().getString() + " §cproved that hot stuff is hot!",
                    "§c§l" + player.m_5446_().getString() + " §cwas too busy being a hot mess to live!"
                };
                
                
                // The index comes from the level's f_46441_ random source with the array length as
                // its bound, so a longer array widens the pick with no other change.
                String hotItemDeathMessage = hotItemDeathMessages[player.m_9236_().f_46441_.m_188503_(hotItemDeathMessages.length)];
                
                
                // The line goes out only when the level's f_46443_ flag is false; when the flag is
                // true, a message is still picked but nothing is sent.
                if (!player.m_9236_().f_46443_) {
                    player.m_9236_().m_6907_().forEach(p -> 
                        p.m_213846_(Component.m_237113_(hotItemDeathMessage))
                    );
                }
                
                // The event is not canceled: the death goes on, and its regular message follows.
            }
        }
    }
}
