// Stand-in for Minecraft's client.render.BufferRenderer (yarn BufferRenderer).
package net.minecraft;

public class class_286 {
    public static void method_43433(class_287.class_7433 a0) {  } // drawWithGlobalProgram
}
