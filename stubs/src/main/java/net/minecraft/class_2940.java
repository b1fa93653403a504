// Stand-in for Minecraft's entity.data.TrackedData (yarn TrackedData): a key of a tracked value.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {}
