// Stand-in for Forge: not the real library; the base of the server lifecycle events.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerLifecycleEvent extends Event {
}
