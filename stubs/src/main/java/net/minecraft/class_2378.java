// Stand-in for Minecraft's registry.Registry (yarn Registry): entries by id, both ways.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    class_2960 method_10221(T entry); // getId

    T method_10223(class_2960 id); // get

    boolean method_10250(class_2960 id); // containsId

    Set<class_2960> method_10235(); // getIds
}
