// Stand-in for Minecraft's entity.ai.control.MoveControl (yarn MoveControl): moves the mob straight towards a point at its speed.
package net.minecraft;

public class class_1335 {
    private final class_1308 mob;

    public class_1335(class_1308 mob) { this.mob = mob; }

    public void method_6239(double x, double y, double z, double speed) { // moveTo
        double dx = x - this.mob.method_23317(), dz = z - this.mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-4) return;
        double step = speed * this.mob.movementSpeed();
        this.mob.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
        this.mob.method_18800(dx / dist * step, this.mob.method_18798().field_1351, dz / dist * step);
    }
}
