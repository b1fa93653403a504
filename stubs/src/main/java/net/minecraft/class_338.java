// Stand-in for Minecraft's client.gui.hud.ChatHud (yarn ChatHud).
package net.minecraft;

public class class_338 {
    public void method_1808(boolean a0) {  } // clear
}
