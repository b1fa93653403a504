// Stand-in for Minecraft's advancement.AdvancementProgress (yarn AdvancementProgress).
package net.minecraft;

public class class_167 {
    public Iterable<String> method_731() { return null; } // getUnobtainedCriteria
    public boolean method_740() { return false; } // isDone
}
