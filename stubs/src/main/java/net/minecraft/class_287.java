// Stand-in for Minecraft's client.render.BufferBuilder (yarn BufferBuilder).
package net.minecraft;

public class class_287 implements class_4588 {
    public void method_1328(class_293.class_5596 a0, class_293 a1) {  } // begin
    public class_287.class_7433 method_1326() { return null; } // end
    public static class class_7433 {
    }
}
