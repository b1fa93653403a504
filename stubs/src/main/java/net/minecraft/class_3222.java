// Stand-in for Minecraft's server.network.ServerPlayerEntity (yarn ServerPlayerEntity).
package net.minecraft;

public class class_3222 extends class_1657 {
    public final net.minecraft.server.MinecraftServer server;

    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public class_3244 field_13987; // networkHandler
    public net.minecraft.server.MinecraftServer field_13995; // server
    public class_2985 method_14236() { return null; } // getAdvancementTracker
    public class_3218 method_51469() { return null; } // getServerWorld
    public class_5321<class_1937> method_26281() { return null; } // getSpawnPointDimension
    public class_2338 method_26280() { return null; } // getSpawnPointPosition
    public boolean method_14239() { return false; } // isDisconnected
    public void method_14251(class_3218 a0, double a1, double a2, double a3, float a4, float a5) {  } // teleport
}
