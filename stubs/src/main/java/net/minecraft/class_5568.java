// Stand-in for Minecraft's world.entity.EntityLike (yarn EntityLike).
package net.minecraft;

public interface class_5568 {
    default class_2338 method_24515() { return null; } // getBlockPos
    default class_238 method_5829() { return null; } // getBoundingBox
    default java.util.UUID method_5667() { return null; } // getUuid
}
