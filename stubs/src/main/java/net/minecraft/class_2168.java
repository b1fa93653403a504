// Stand-in for Minecraft's server.command.ServerCommandSource (yarn ServerCommandSource).
package net.minecraft;

public class class_2168 implements class_2172 {
    public class_3222 method_44023() { return null; } // getPlayer
    public net.minecraft.server.MinecraftServer method_9211() { return null; } // getServer
    public void method_9213(class_2561 a0) {  } // sendError
    public void method_9226(java.util.function.Supplier<class_2561> a0, boolean a1) {  } // sendFeedback
    public void method_45068(class_2561 a0) {  } // sendMessage
    public class_2168 method_9206(int a0) { return null; } // withLevel
    public class_2168 method_9217() { return null; } // withSilent
}
