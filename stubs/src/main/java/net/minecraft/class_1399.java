// Stand-in for Minecraft's entity.ai.goal.RevengeGoal (yarn RevengeGoal): targets the entity that last hurt the mob.
package net.minecraft;

public class class_1399 extends class_1352 {
    private final class_1314 mob;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) { this.mob = mob; }

    public class_1399 method_6318(Class<?>... noHelpTypes) { return this; } // setGroupRevenge

    @Override
    public boolean method_6264() { return this.mob.attacker() != null && this.mob.attacker().method_5805(); } // canStart

    @Override
    public void method_6268() { this.mob.method_5980(this.mob.attacker()); } // tick
}
