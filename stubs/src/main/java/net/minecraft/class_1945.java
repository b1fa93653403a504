// Stand-in for Minecraft's world.ModifiableWorld (yarn ModifiableWorld): writes blocks and adds entities.
package net.minecraft;

public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags); // setBlockState

    boolean method_8649(class_1297 entity); // spawnEntity

    default boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); } // breakBlock

    default boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); } // breakBlock
}
