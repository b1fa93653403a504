// Stand-in for Minecraft's client.render.VertexConsumer (yarn VertexConsumer).
package net.minecraft;

public interface class_4588 {
    default class_4588 method_1336(int a0, int a1, int a2, int a3) { return null; } // color
    default class_4588 method_22915(float a0, float a1, float a2, float a3) { return null; } // color
    default class_4588 method_22916(int a0) { return null; } // light
    default void method_1344() {  } // next
    default class_4588 method_23763(org.joml.Matrix3f a0, float a1, float a2, float a3) { return null; } // normal
    default class_4588 method_22922(int a0) { return null; } // overlay
    default void method_22919(class_4587.class_4665 a0, class_777 a1, float a2, float a3, float a4, int a5, int a6) {  } // quad
    default class_4588 method_22913(float a0, float a1) { return null; } // texture
    default class_4588 method_22912(double a0, double a1, double a2) { return null; } // vertex
    default class_4588 method_22918(org.joml.Matrix4f a0, float a1, float a2, float a3) { return null; } // vertex
}
