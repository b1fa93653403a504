// Stand-in for Minecraft's client.render.RenderLayer (yarn RenderLayer).
package net.minecraft;

public class class_1921 {
    public static class_1921 method_23581() { return null; } // getCutout
    public static class_1921 method_23018(class_2960 a0, float a1, float a2) { return null; } // getEnergySwirl
    public static class_1921 method_23576(class_2960 a0) { return null; } // getEntityCutout
    public static class_1921 method_23580(class_2960 a0) { return null; } // getEntityTranslucent
}
