// Stand-in for Minecraft's entity.data.TrackedDataHandler (yarn TrackedDataHandler): the type of a tracked value.
package net.minecraft;

public interface class_2941<T> {
}
