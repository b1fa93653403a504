// Stand-in for Minecraft's entity.effect.StatusEffects (yarn StatusEffects): the effects the mod gives.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_5906 = new class_1291("slow_falling");
    public static final class_1291 field_5912 = new class_1291("glowing");
    public static final class_1291 field_38092 = new class_1291("darkness");
}
