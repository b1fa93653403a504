// Stand-in for Minecraft's client.world.ClientWorld (yarn ClientWorld).
package net.minecraft;

public class class_638 extends class_1937 {
    public Iterable<class_1297> method_18112() { return null; } // getEntities
    public class_243 method_23777(class_243 a0, float a1) { return null; } // getSkyColor
    public void method_8435(long a0) {  } // setTimeOfDay
}
