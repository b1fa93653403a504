// Stand-in for Minecraft's screen.GenericContainerScreenHandler (yarn GenericContainerScreenHandler).
package net.minecraft;

public class class_1707 extends class_1703 {
}
