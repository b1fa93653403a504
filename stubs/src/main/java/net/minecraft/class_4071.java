// Stand-in for Minecraft's Overlay (yarn Overlay).
package net.minecraft;

public abstract class class_4071 implements class_4068 {
}
