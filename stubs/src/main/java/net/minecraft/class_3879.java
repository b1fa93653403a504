// Stand-in for Minecraft's client.model.Model (yarn Model): something drawn from model parts.
package net.minecraft;

public abstract class class_3879 {
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha); // render
}
