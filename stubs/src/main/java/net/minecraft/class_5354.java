// Stand-in for Minecraft's entity.mob.Angerable (yarn Angerable).
package net.minecraft;

public interface class_5354 {
    default class_1309 method_5968() { return null; } // getTarget
    default void method_5980(class_1309 a0) {  } // setTarget
}
