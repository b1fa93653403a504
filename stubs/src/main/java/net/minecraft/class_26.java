// Stand-in for Minecraft's world.PersistentStateManager (yarn PersistentStateManager).
package net.minecraft;

public class class_26 {
    public <T extends class_18> T method_17924(java.util.function.Function<class_2487, T> a0, java.util.function.Supplier<T> a1, String a2) { return null; } // getOrCreate
}
