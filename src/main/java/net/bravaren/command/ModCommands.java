/*
 * Hooks Forge's command-registration event on the Forge bus for the "bravaren" mod and adds the
 * "eurora" command from EuroraTeleportCommand to the dispatcher each time that event fires.
 */
package net.bravaren.command;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bravaren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {
    
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        EuroraTeleportCommand.register(event.getDispatcher());
    }
}
