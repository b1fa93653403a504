// Stand-in for Minecraft's entity.data.TrackedDataHandlerRegistry (yarn TrackedDataHandlerRegistry).
package net.minecraft;

public class class_2943 {
    public static class_2941<Boolean> field_13323; // BOOLEAN
    public static class_2941<Integer> field_13327; // INTEGER
}
