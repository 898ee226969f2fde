// Stand-in for Minecraft 1.20.1: not the real library; keeps its values and the current one; a press moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

/**
 * Each value change rebuilds the message as the caption, a colon and the value's text.
 */
public class CycleButton<T> extends AbstractButton {
    private final Component caption;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private int index;
    private T value;

    CycleButton(int x, int y, int width, int height, Component caption, List<T> values, T initial,
                Function<T, Component> valueStringifier, OnValueChange<T> onValueChange) {
        super(x, y, width, height, Component.m_237113_(""));
        this.caption = caption;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.index = Math.max(0, values.indexOf(initial));
        this.value = initial;
        updateMessage();
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    @Override
    public void m_5691_() {
        // An empty value list is accepted and a press then does nothing, whereas Minecraft's
        // builder throws when asked to create a button with no values.
        if (values.isEmpty()) {
            return;
        }
        // Always steps forward, unlike Minecraft, which steps back while shift is held.
        index = (index + 1) % values.size();
        m_168892_(values.get(index));
        onValueChange.m_168965_(this, value);
    }

    public void m_168892_(T value) {
        this.value = value;
        int i = values.indexOf(value);
        if (i >= 0) {
            index = i;
        }
        updateMessage();
    }

    private void updateMessage() {
        String text = value == null ? "" : valueStringifier.apply(value).getString();
        m_93666_(Component.m_237113_(caption.getString() + ": " + text));
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        private T initialValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = Arrays.asList(values.clone());
            return this;
        }

        public Builder<T> m_168948_(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption,
                                        OnValueChange<T> onValueChange) {
            T initial = initialValue != null ? initialValue : (values.isEmpty() ? null : values.get(0));
            return new CycleButton<>(x, y, width, height, caption, values, initial, valueStringifier, onValueChange);
        }
    }
}
