// Stand-in for Minecraft's server.PlayerManager (yarn PlayerManager).
package net.minecraft;

public class class_3324 {
    public void method_43514(class_2561 a0, boolean a1) {  } // broadcast
    public class_3222 method_14602(java.util.UUID a0) { return null; } // getPlayer
    public java.util.List<class_3222> method_14571() { return null; } // getPlayerList
}
