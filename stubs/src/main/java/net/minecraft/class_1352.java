// Stand-in for Minecraft's entity.ai.goal.Goal (yarn Goal): a mob's behaviour (the stand-in has no AI; goals are kept, not run).
package net.minecraft;

public abstract class class_1352 {
    public boolean method_6264() { return false; } // canStart
    public void method_6268() {} // tick
}
