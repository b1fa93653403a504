// Stand-in for Minecraft's client.render.entity.EntityRenderer (yarn EntityRenderer).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public final class_898 field_4676; // dispatcher
    public float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 context) { this.field_4676 = context.dispatcher; }

    public class_2960 method_3931(T a0) { return null; } // getTexture
    public void method_3936(T a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) {  } // render
    public boolean method_3933(T a0, class_4604 a1, double a2, double a3, double a4) { return false; } // shouldRender
}
