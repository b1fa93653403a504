// Stand-in for Minecraft's world.GameRules (yarn GameRules).
package net.minecraft;

public class class_1928 {
    public static class_1928.class_4313<class_1928.class_4310> field_19389; // KEEP_INVENTORY
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> a0) { return null; } // get
    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> a0) { return false; } // getBoolean
    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        public void method_20758(boolean a0, net.minecraft.server.MinecraftServer a1) {  } // set
    }
    public static class class_4313<T extends class_1928.class_4315<T>> {
    }
    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
    }
}
