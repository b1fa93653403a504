// Stand-in for Minecraft's world.gen.GenerationStep (yarn GenerationStep).
package net.minecraft;

public class class_2893 {
    public static enum class_2894 {
        ;
    }
}
