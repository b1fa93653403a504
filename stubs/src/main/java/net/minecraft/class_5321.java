// Stand-in for Minecraft's registry.RegistryKey (yarn RegistryKey): a registry's id and an entry's id; equal keys are the same object.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5321<T> {
    /**
     * This stub holds interned keys strongly, keyed by the two ids joined as text, and nothing
     * removes them; the game's map holds its keys only weakly.
     */
    private static final Map<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public class_2960 method_29177() { return this.value; } // getValue

    public class_2960 getRegistry() { return this.registry; }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) { // of
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry.value + " / " + value, k -> new class_5321<>(registry.value, value));
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registry) {
        return (class_5321<class_2378<T>>) INSTANCES.computeIfAbsent("minecraft:root / " + registry, k -> new class_5321<>(new class_2960("root"), registry));
    }

    @Override
    public String toString() { return "ResourceKey[" + this.registry + " / " + this.value + "]"; }
}
