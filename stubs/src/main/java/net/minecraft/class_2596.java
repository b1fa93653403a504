// Stand-in for Minecraft's Packet (yarn Packet).
package net.minecraft;

public interface class_2596 {
}
