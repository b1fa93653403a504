// Stand-in for Minecraft's client.MinecraftClient (yarn MinecraftClient).
package net.minecraft;

public class class_310 {
    /** Runs the task on this side of the loop (queued; the host drains the queue each tick). */
    public void execute(Runnable task) { task.run(); }

    public class_437 field_1755; // currentScreen
    public class_329 field_1705; // inGameHud
    public class_315 field_1690; // options
    public class_746 field_1724; // player
    public java.io.File field_1697; // runDirectory
    public class_327 field_1772; // textRenderer
    public class_638 field_1687; // world
    public class_761 field_1769; // worldRenderer
    public class_1092 method_1554() { return null; } // getBakedModelManager
    public class_4599 method_22940() { return null; } // getBufferBuilders
    public static class_310 method_1551() { return null; } // getInstance
    public class_634 method_1562() { return null; } // getNetworkHandler
    public class_4071 method_18506() { return null; } // getOverlay
    public class_1144 method_1483() { return null; } // getSoundManager
    public class_1041 method_22683() { return null; } // getWindow
    public void method_1507(class_437 a0) {  } // setScreen
}
