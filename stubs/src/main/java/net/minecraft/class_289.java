// Stand-in for Minecraft's client.render.Tessellator (yarn Tessellator).
package net.minecraft;

public class class_289 {
    public void method_1350() {  } // draw
    public class_287 method_1349() { return null; } // getBuffer
    public static class_289 method_1348() { return null; } // getInstance
}
