// Stand-in for Minecraft's entity.ai.goal.MeleeAttackGoal (yarn MeleeAttackGoal): walks to the target and hits it within reach, at most once every 20 ticks.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() { return this.mob.method_5968() != null && this.mob.method_5968().method_5805(); } // canStart

    @Override
    public void method_6268() { // tick
        class_1309 target = this.mob.method_5968();
        this.mob.method_5988().method_6226(target, 30.0f, 30.0f);
        this.mob.method_5942().method_6335(target, this.speed);
        this.cooldown = Math.max(this.cooldown - 1, 0);
        // The reach: twice the mob's width, squared, plus the target's width.
        float width = this.mob.method_5864().method_18386().width() * 2.0f;
        if (this.cooldown == 0 && this.mob.method_5858(target) <= width * width + target.method_5864().method_18386().width()) {
            this.cooldown = 20;
            this.mob.method_6121(target);
        }
    }
}
