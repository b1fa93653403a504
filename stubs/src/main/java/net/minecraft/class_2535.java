// Stand-in for Minecraft's network.ClientConnection (yarn ClientConnection).
package net.minecraft;

public class class_2535 {
    public void method_10747(class_2561 a0) {  } // disconnect
}
