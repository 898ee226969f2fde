// Stand-in for Forge: not the real library; an event bus keeping listeners in priority order and dispatching by the handler's parameter type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, boolean lambda) {}

    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    public EventBus(String name) { this.name = name; }

    @Override public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                // No parameter check here: a handler with no parameter fails with
                // ArrayIndexOutOfBoundsException, and one with two parameters fails only when
                // invoked, whereas Forge rejects at registration any handler without exactly one
                // parameter.
                if (methods.stream().anyMatch(o -> o.getName().equals(m.getName()) && o.getParameterTypes()[0] == m.getParameterTypes()[0])) continue;
                methods.add(m);
            }
            if (isClass) break;
        }
        Object receiver = isClass ? null : target;
        for (Method m : methods) {
            m.setAccessible(true);
            SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
            add(new Listener(target, m.getParameterTypes()[0], a.priority(), a.receiveCanceled(), e -> invoke(m, receiver, e), false));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable c = ex.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge works out the event type from the lambda's generic signature and throws
        // IllegalStateException if it cannot; here the type stays Event, so post offers every
        // event and swallows the failed cast.
        add(new Listener(consumer, Event.class, EventPriority.NORMAL, false, e -> ((Consumer<Event>) consumer).accept(e), true));
    }

    @Override public <T extends Event> void addListener(Class<T> type, Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, type, consumer);
    }

    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        add(new Listener(consumer, type, priority, receiveCanceled, e -> consumer.accept(type.cast(e)), false));
    }

    @Override public synchronized void unregister(Object target) {
        registered.remove(target);
        listeners.removeIf(l -> l.owner == target);
    }

    @Override public boolean post(Event event) {
        for (Listener l : listeners) {
            if (!l.type.isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.lambda) {
                try {
                    l.call.accept(event);
                } catch (ClassCastException cce) {
                    if (!isLambdaCast(cce)) throw cce;
                }
            } else {
                l.call.accept(event);
            }
        }
        return event.isCanceled();
    }

    /** A cast failing inside the lambda itself (hidden frames are not shown, so the top frame is then our own call site). */
    private static boolean isLambdaCast(ClassCastException cce) {
        StackTraceElement[] st = cce.getStackTrace();
        if (st.length == 0) return true;
        String top = st[0].getClassName();
        return top.contains("$$Lambda") || top.equals(EventBus.class.getName()) || top.startsWith(EventBus.class.getName() + "$");
    }

    @Override public String toString() { return "EventBus[" + name + "]"; }
}
