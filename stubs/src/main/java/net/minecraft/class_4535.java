// Stand-in for Minecraft's class_4535 (yarn class_4535).
package net.minecraft;

public class class_4535 {
}
