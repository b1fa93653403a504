// Stand-in for Minecraft's entity.ai.control.LookControl (yarn LookControl): turns the mob's head to a target.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) { // lookAt
        this.mob.method_5702(class_2183.class_2184.field_9851, target.method_33571());
        this.mob.field_6241 = this.mob.method_36454();
    }
}
