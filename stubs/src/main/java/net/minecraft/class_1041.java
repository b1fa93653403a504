// Stand-in for Minecraft's client.util.Window (yarn Window).
package net.minecraft;

public class class_1041 {
    public int method_4502() { return 0; } // getScaledHeight
    public int method_4486() { return 0; } // getScaledWidth
    public boolean method_4498() { return false; } // isFullscreen
    public void method_4500() {  } // toggleFullscreen
}
