// Stand-in for Minecraft's client.gui.LogoDrawer (yarn LogoDrawer): draws the game's logo at the top of a menu.
package net.minecraft;

public class class_8020 {
    public void method_49376(class_332 context, int screenWidth, float alpha) { method_49377(context, screenWidth, alpha, 30); } // draw

    public void method_49377(class_332 context, int screenWidth, float alpha, int y) { // draw
        context.method_25294(screenWidth / 2 - 137, y, screenWidth / 2 + 137, y + 44, 0xFF7F7F7F);
    }
}
