// Stand-in for Minecraft's client.option.SimpleOption (yarn SimpleOption): an option's value.
package net.minecraft;

import java.util.function.Consumer;

public class class_7172<T> {
    private final String key;
    private T value;
    private final Consumer<T> changeCallback;

    public class_7172(String key, T defaultValue) { this(key, defaultValue, v -> {}); }

    public class_7172(String key, T defaultValue, Consumer<T> changeCallback) {
        this.key = key;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    public T method_41753() { return this.value; } // getValue

    /**
     * Any non-null value that differs is stored and passed to the callback at once, whereas the
     * game's option validates it first.
     */
    public void method_41748(T value) { // setValue
        if (value == null) throw new NullPointerException(this.key);
        if (!value.equals(this.value)) {
            this.value = value;
            this.changeCallback.accept(value);
        }
    }

    @Override
    public String toString() { return this.key + ": " + this.value; }
}
