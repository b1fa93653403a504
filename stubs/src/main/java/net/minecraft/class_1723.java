// Stand-in for Minecraft's PlayerScreenHandler (yarn PlayerScreenHandler).
package net.minecraft;

public class class_1723 extends class_1703 {
}
