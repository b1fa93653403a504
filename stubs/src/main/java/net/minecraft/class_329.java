// Stand-in for Minecraft's client.gui.hud.InGameHud (yarn InGameHud).
package net.minecraft;

public class class_329 {
    public class_338 method_1743() { return null; } // getChatHud
}
