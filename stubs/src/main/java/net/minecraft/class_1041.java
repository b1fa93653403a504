// Stand-in for Minecraft's client.util.Window (yarn Window): an 854x480 window at GUI scale 2, so screens are 427x240.
package net.minecraft;

public class class_1041 {
    private final int framebufferWidth = 854, framebufferHeight = 480;
    private final double scaleFactor = 2.0;
    private boolean fullscreen;

    public int method_4489() { return this.framebufferWidth; } // getFramebufferWidth
    public int method_4506() { return this.framebufferHeight; } // getFramebufferHeight
    public double method_4495() { return this.scaleFactor; } // getScaleFactor
    public int method_4486() { return (int) Math.ceil(this.framebufferWidth / this.scaleFactor); } // getScaledWidth
    public int method_4502() { return (int) Math.ceil(this.framebufferHeight / this.scaleFactor); } // getScaledHeight
    public boolean method_4498() { return this.fullscreen; } // isFullscreen
    public void method_4500() { this.fullscreen = !this.fullscreen; } // toggleFullscreen
}
