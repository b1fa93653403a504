// Stand-in for Minecraft's entity.vehicle.VehicleInventory (yarn VehicleInventory).
package net.minecraft;

public interface class_7265 extends class_1263 {
    default class_243 method_19538() { return null; } // getPos
    default class_1937 method_37908() { return null; } // getWorld
    default boolean method_31481() { return false; } // isRemoved
}
