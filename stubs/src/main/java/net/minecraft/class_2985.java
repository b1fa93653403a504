// Stand-in for Minecraft's advancement.PlayerAdvancementTracker (yarn PlayerAdvancementTracker).
package net.minecraft;

public class class_2985 {
    public class_167 method_12882(class_161 a0) { return null; } // getProgress
    public boolean method_12878(class_161 a0, String a1) { return false; } // grantCriterion
}
