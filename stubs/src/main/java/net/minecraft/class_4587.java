// Stand-in for Minecraft's client.util.math.MatrixStack (yarn MatrixStack).
package net.minecraft;

public class class_4587 {
    public void method_22907(org.joml.Quaternionf a0) {  } // multiply
    public class_4587.class_4665 method_23760() { return null; } // peek
    public void method_22909() {  } // pop
    public void method_22903() {  } // push
    public void method_22905(float a0, float a1, float a2) {  } // scale
    public void method_22904(double a0, double a1, double a2) {  } // translate
    public void method_46416(float a0, float a1, float a2) {  } // translate
    public static class class_4665 {
        public org.joml.Matrix3f method_23762() { return null; } // getNormalMatrix
        public org.joml.Matrix4f method_23761() { return null; } // getPositionMatrix
    }
}
