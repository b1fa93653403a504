// Stand-in for Minecraft's entity.attribute.EntityAttributes (yarn EntityAttributes).
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = null;
    public static final class_1320 field_23717 = null;
    public static final class_1320 field_23718 = null;
    public static final class_1320 field_23719 = null;
    public static final class_1320 field_23720 = null;
    public static final class_1320 field_23721 = null;
}
