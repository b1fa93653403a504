// Stand-in for Minecraft's world.EntityView (yarn EntityView).
package net.minecraft;

public interface class_1924 {
    default class_1657 method_18460(class_1297 a0, double a1) { return null; } // getClosestPlayer
    default <T extends class_1297> java.util.List<T> method_8390(Class<T> a0, class_238 a1, java.util.function.Predicate<? super T> a2) { return null; } // getEntitiesByClass
    default <T extends class_1297> java.util.List<T> method_18023(class_5575<class_1297, T> a0, class_238 a1, java.util.function.Predicate<? super T> a2) { return null; } // getEntitiesByType
    default java.util.List<? extends class_1657> method_18456() { return null; } // getPlayers
}
