// Stand-in for Minecraft's CommandRegistryAccess (yarn CommandRegistryAccess).
package net.minecraft;

public interface class_7157 {
}
