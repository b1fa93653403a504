// Stand-in for Minecraft's advancement.Advancement (yarn Advancement).
package net.minecraft;

public class class_161 {
}
