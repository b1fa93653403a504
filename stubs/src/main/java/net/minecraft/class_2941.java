// Stand-in for Minecraft's TrackedDataHandler (yarn TrackedDataHandler).
package net.minecraft;

public interface class_2941<T> {
}
