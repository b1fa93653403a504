// Stand-in for Minecraft's entity.ai.goal.LookAtEntityGoal (yarn LookAtEntityGoal): turns the mob to the nearest entity of its class within range.
package net.minecraft;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    public final Class<? extends class_1309> targetType;
    private final float range;
    private class_1309 found;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
    }

    @Override
    public boolean method_6264() { // canStart
        this.found = class_1400.nearest(this.mob, this.targetType, this.range, false);
        return this.found != null;
    }

    @Override
    public void method_6268() { this.mob.method_5988().method_6226(this.found, 10.0f, 30.0f); } // tick
}
