// Stand-in for Minecraft's entity.effect.StatusEffect (yarn StatusEffect).
package net.minecraft;

public class class_1291 {
    public final String name;

    public class_1291(String name) { this.name = name; }

    @Override
    public String toString() { return this.name; }
}
