// Stand-in for Minecraft's entity.ai.pathing.EntityNavigation (yarn EntityNavigation): walks straight at its target (no pathfinding).
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private class_1297 targetEntity;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * Always returns true here; Minecraft's returns false when no path to the point is found.
     */
    public boolean method_6337(double x, double y, double z, double speed) { // startMovingTo
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) { // startMovingTo
        this.targetEntity = entity;
        this.target = null;
        this.speed = speed;
        return true;
    }

    public void method_6340() { this.target = null; this.targetEntity = null; } // stop
    public boolean method_6357() { return this.target == null && this.targetEntity == null; } // isIdle
    public boolean method_23966() { return !method_6357(); } // isFollowingPath

    /** One step towards the target; it stops once there. */
    public void tick() {
        if (this.targetEntity != null && this.targetEntity.method_31481()) method_6340();
        if (method_6357()) return;
        class_243 goal = this.targetEntity != null ? this.targetEntity.method_19538() : this.target;
        if (this.mob.method_19538().method_1025(goal) < 0.25) {
            method_6340();
            return;
        }
        this.mob.method_5962().method_6239(goal.field_1352, goal.field_1351, goal.field_1350, this.speed);
    }
}
