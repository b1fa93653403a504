// Stand-in for Minecraft's entity.ai.goal.Goal (yarn Goal): a mob's behaviour; a goal runs each tick it can start. Of the game's own goals, swim, wander and look-around do nothing here.
package net.minecraft;

public abstract class class_1352 {
    public boolean method_6264() { return false; } // canStart
    public void method_6268() {} // tick
}
