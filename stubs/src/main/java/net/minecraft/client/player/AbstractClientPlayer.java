// Stand-in for Minecraft 1.20.1: not the real library; a player living in a client level; asks the FOV modifier through ComputeFovModifierEvent.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    public float m_108565_() {
        ComputeFovModifierEvent event = new ComputeFovModifierEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewFovModifier();
    }
}
