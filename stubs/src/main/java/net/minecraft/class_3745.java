// Stand-in for Minecraft's entity.CrossbowUser (yarn CrossbowUser).
package net.minecraft;

public interface class_3745 {
    default class_1309 method_5968() { return null; } // getTarget
}
