// Stand-in for Minecraft's world.gen.StructureAccessor (yarn StructureAccessor).
package net.minecraft;

public class class_5138 {
}
