// Stand-in for Minecraft's world.World (yarn World).
package net.minecraft;

public abstract class class_1937 implements class_1936 {
    public class_2818 method_8497(int chunkX, int chunkZ) { return null; } // getChunk
    public static class_5321<class_1937> field_25179; // OVERWORLD
    public boolean field_9236; // isClient
    public class_5819 field_9229; // random
    public class_8109 method_48963() { return null; } // getDamageSources
    public class_5321<class_1937> method_27983() { return null; } // getRegistryKey
    public class_2338 method_43126() { return null; } // getSpawnPos
    public long method_8510() { return 0; } // getTime
    public boolean method_8419() { return false; } // isRaining
    public boolean method_8546() { return false; } // isThundering
    public void method_43128(class_1657 a0, double a1, double a2, double a3, class_3414 a4, class_3419 a5, float a6, float a7) {  } // playSound
    public void method_8486(double a0, double a1, double a2, class_3414 a3, class_3419 a4, float a5, float a6, boolean a7) {  } // playSound
    public void method_8421(class_1297 a0, byte a1) {  } // sendEntityStatus
    public boolean method_8501(class_2338 a0, class_2680 a1) { return false; } // setBlockState
    public void method_8413(class_2338 a0, class_2680 a1, class_2680 a2, int a3) {  } // updateListeners
}
