// Stand-in for Minecraft's server.world.ServerWorld (yarn ServerWorld).
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    @Override
    public java.util.List<class_3222> method_18456() { return null; } // getPlayers

    public class_2802 method_14178() { return null; } // getChunkManager

    public <T extends class_1297> java.util.List<? extends T> method_18198(class_5575<class_1297, T> a0, java.util.function.Predicate<? super T> a1) { return null; } // getEntitiesByType
    public class_26 method_17983() { return null; } // getPersistentStateManager
    public class_3485 method_14183() { return null; } // getStructureTemplateManager
    public Iterable<class_1297> method_27909() { return null; } // iterateEntities
    public void method_29199(long a0) {  } // setTimeOfDay
    public void method_27910(int a0, int a1, boolean a2, boolean a3) {  } // setWeather
    public int method_14199(class_2394 a0, double a1, double a2, double a3, int a4, double a5, double a6, double a7, double a8) { return 0; } // spawnParticles
}
