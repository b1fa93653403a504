// Stand-in for Minecraft's world.chunk.WorldChunk (yarn WorldChunk).
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_1937 method_12200() { return null; } // getWorld
}
