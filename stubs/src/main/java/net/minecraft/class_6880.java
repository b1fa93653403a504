// Stand-in for Minecraft's registry.entry.RegistryEntry (yarn RegistryEntry): a value, held directly.
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    static <T> class_6880<T> method_40223(T value) { return () -> value; } // of
}
