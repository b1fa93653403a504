// Stand-in for Minecraft's sound.SoundEvents (yarn SoundEvents).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14541 = null;
    public static final class_6880<class_3414> field_14564 = null;
    public static final class_3414 field_14573 = null;
    public static final class_3414 field_14592 = null;
    public static final class_3414 field_14654 = null;
    public static final class_3414 field_14658 = null;
    public static final class_3414 field_14664 = null;
    public static final class_3414 field_14726 = null;
    public static final class_3414 field_14792 = null;
    public static final class_3414 field_14879 = null;
    public static final class_3414 field_14921 = null;
    public static final class_3414 field_15026 = null;
    public static final class_3414 field_15053 = null;
    public static final class_3414 field_15119 = null;
    public static final class_3414 field_15121 = null;
    public static final class_3414 field_15152 = null;
    public static final class_3414 field_28083 = null;
}
