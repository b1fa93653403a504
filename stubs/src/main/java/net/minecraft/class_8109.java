// Stand-in for Minecraft's entity.damage.DamageSources (yarn DamageSources).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() { return null; } // magic
}
