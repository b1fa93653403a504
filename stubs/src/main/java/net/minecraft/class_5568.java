// Stand-in for Minecraft's world.entity.EntityLike (yarn EntityLike).
package net.minecraft;

public interface class_5568 {
    class_2338 method_24515(); // getBlockPos

    class_238 method_5829(); // getBoundingBox

    java.util.UUID method_5667(); // getUuid
}
