// Stand-in for Minecraft's class_4534 (yarn class_4534).
package net.minecraft;

public class class_4534 {
}
