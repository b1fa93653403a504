// Stand-in for Minecraft's entity.ai.goal.RevengeGoal (yarn RevengeGoal).
package net.minecraft;

public class class_1399 extends class_1352 {
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {}

    public class_1399 method_6318(Class<?>... noHelpTypes) { return this; } // setGroupRevenge
}
