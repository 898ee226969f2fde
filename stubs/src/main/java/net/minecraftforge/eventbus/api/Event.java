// Stand-in for Forge: not the real library; keeps the canceled flag of an event (only a @Cancelable event may be canceled).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public Event() {}

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class) || hasAnnotationUp(Cancelable.class); }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getName() + " is not @Cancelable, so it cannot be canceled");
        this.canceled = cancel;
    }

    private boolean hasAnnotationUp(Class<? extends java.lang.annotation.Annotation> a) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass())
            if (c.isAnnotationPresent(a)) return true;
        return false;
    }

    public enum Result { DENY, DEFAULT, ALLOW }
}
