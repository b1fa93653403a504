// Stand-in for Minecraft's ScreenHandler (yarn ScreenHandler).
package net.minecraft;

public abstract class class_1703 {
}
