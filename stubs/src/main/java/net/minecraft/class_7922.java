// Stand-in for Minecraft's registry.DefaultedRegistry (yarn DefaultedRegistry): a registry with a default entry.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
