// Stand-in for Minecraft's world.Heightmap (yarn Heightmap).
package net.minecraft;

public class class_2902 {
    public static enum class_2903 {
        field_13194, field_13197, field_13202, field_13203;
    }
}
