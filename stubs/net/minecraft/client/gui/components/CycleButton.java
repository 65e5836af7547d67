// Stand-in for Minecraft 1.20.2 (not the game): a button that cycles through values.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final boolean displayOnlyValue;
    private int index;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, int index, T value, List<T> values, Function<T, Component> valueStringifier, OnValueChange<T> onValueChange, boolean displayOnlyValue) {
        super(x, y, width, height, Component.empty());
        this.name = name;
        this.index = index;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.displayOnlyValue = displayOnlyValue;
        this.updateValue(value);
    }

    @Override
    public void onPress() {
        // Always steps forward; Minecraft's CycleButton steps backward when Shift is held.
        this.index = Math.floorMod(this.index + 1, this.values.size());
        T next = this.values.get(this.index);
        this.updateValue(next);
        this.onValueChange.onValueChange(this, next);
    }

    public void setValue(T value) {
        int found = this.values.indexOf(value);
        if (found != -1) this.index = found;
        this.updateValue(value);
    }

    private void updateValue(T value) {
        this.value = value;
        Component text = this.valueStringifier.apply(value);
        this.setMessage(this.displayOnlyValue ? text : Component.empty().append(this.name).append(": ").append(text));
    }

    public T getValue() {
        return this.value;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> booleanBuilder(Component componentOn, Component componentOff) {
        return new Builder<Boolean>(value -> value ? componentOn : componentOff).withValues(List.of(Boolean.TRUE, Boolean.FALSE));
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final List<T> values = new ArrayList<>();
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        public Builder<T> withValues(Collection<T> values) {
            this.values.clear();
            this.values.addAll(values);
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (this.values.isEmpty()) throw new IllegalStateException("No values for cycle button");
            // Always starts at the first value; Minecraft's builder can set another with
            // withInitialValue.
            return new CycleButton<>(x, y, width, height, name, 0, this.values.get(0), List.copyOf(this.values), this.valueStringifier, onValueChange, this.displayOnlyValue);
        }
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }
}
