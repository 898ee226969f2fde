// Stand-in for Forge: not the real library; subscribe handlers and post events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods, any other object its instance ones; twice counts once. */
    void register(Object target);

    /** The event type is not known for a lambda: the listener is offered every event and a failed cast skips it. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Stand-in overload used by the stand-in: the listener gets events of this type only. */
    <T extends Event> void addListener(Class<T> type, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer);

    void unregister(Object target);

    /** Returns whether the event was canceled. */
    boolean post(Event event);
}
