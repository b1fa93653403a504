// Stand-in for Minecraft's entity.data.DataTracker (yarn DataTracker): an entity's tracked values, which the client's copy follows.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static int nextId;
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { return new class_2940<>(nextId++, handler); } // registerData

    public <T> void method_12784(class_2940<T> key, T value) { this.values.put(key, value); } // startTracking

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!this.values.containsKey(key)) throw new IllegalArgumentException("Data value id is unknown: " + key);
        return (T) this.values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) { // set
        if (!this.values.containsKey(key)) throw new IllegalArgumentException("Data value id is unknown: " + key);
        this.values.put(key, value);
    }

    /** Copies every value from another tracker (the server's copy of the same entity). */
    public void copyFrom(class_2945 other) { this.values.putAll(other.values); }
}
