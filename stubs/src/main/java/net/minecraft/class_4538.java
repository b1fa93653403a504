// Stand-in for Minecraft's world.WorldView (yarn WorldView).
package net.minecraft;

public interface class_4538 extends class_1941, class_1924 {
    default class_2791 method_22350(class_2338 a0) { return null; } // getChunk
    default class_2338 method_8598(class_2902.class_2903 a0, class_2338 a1) { return null; } // getTopPosition
    default int method_8624(class_2902.class_2903 a0, int a1, int a2) { return 0; } // getTopY
    default boolean method_22340(class_2338 a0) { return false; } // isChunkLoaded
    default boolean method_8608() { return false; } // isClient
}
