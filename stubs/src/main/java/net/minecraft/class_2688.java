// Stand-in for Minecraft's state.State (yarn State): an owner and its property values; each distinct state is one shared object.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> siblings;
    private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values, Map<Map<class_2769<?>, Comparable<?>>, S> siblings,
                         BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.values = values;
        this.siblings = siblings;
        this.factory = factory;
    }

    /** The value of the property; one never set reads as the property's first value. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { // get
        Comparable<?> value = this.values.get(property);
        return value != null ? (T) value : property.method_11898().get(0);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) { // with
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(this.values);
        next.put(property, value);
        return this.siblings.computeIfAbsent(next, v -> this.factory.apply(this.owner, v));
    }

    public Map<class_2769<?>, Comparable<?>> getEntries() { return this.values; }

    protected static <O, S> Map<Map<class_2769<?>, Comparable<?>>, S> newSiblings() { return new HashMap<>(); }

    @Override
    public String toString() { return this.owner + (this.values.isEmpty() ? "" : this.values.toString()); }
}
