// Stand-in for Minecraft's client.render.WorldRenderer (yarn WorldRenderer).
package net.minecraft;

public class class_761 {
    public void method_3279() {  } // reload
}
