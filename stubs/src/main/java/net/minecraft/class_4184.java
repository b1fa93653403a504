// Stand-in for Minecraft's client.render.Camera (yarn Camera): the eye of the focused entity, its look and position.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();
    private float yaw, pitch;
    private class_1297 focusedEntity;
    private boolean thirdPerson;

    /** Puts the camera at the entity's eyes (four blocks behind them in third person), looking where it looks. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) { // update
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        float yaw = focusedEntity.field_5982 + (focusedEntity.method_36454() - focusedEntity.field_5982) * tickDelta;
        float pitch = focusedEntity.field_6004 + (focusedEntity.method_36455() - focusedEntity.field_6004) * tickDelta;
        if (inverseView) {
            yaw += 180;
            pitch = -pitch;
        }
        method_19325(yaw, pitch);
        double x = focusedEntity.field_6014 + (focusedEntity.method_23317() - focusedEntity.field_6014) * tickDelta;
        double y = focusedEntity.field_6036 + (focusedEntity.method_23318() - focusedEntity.field_6036) * tickDelta;
        double z = focusedEntity.field_5969 + (focusedEntity.method_23321() - focusedEntity.field_5969) * tickDelta;
        this.pos = new class_243(x, y + focusedEntity.method_18381(focusedEntity.method_18376()), z);
        // The area argument is never read, so the camera always sits a full four blocks back,
        // where the game's camera is pulled closer when blocks are in the way.
        if (thirdPerson) {
            double r = Math.toRadians(yaw), p = Math.toRadians(pitch);
            this.pos = this.pos.method_1031(Math.sin(r) * Math.cos(p) * 4, Math.sin(p) * 4, -Math.cos(r) * Math.cos(p) * 4);
        }
    }

    protected void method_19325(float yaw, float pitch) { // setRotation
        this.yaw = yaw;
        this.pitch = pitch;
        this.rotation.rotationYXZ(-yaw * ((float) Math.PI / 180f), pitch * ((float) Math.PI / 180f), 0.0f);
    }

    public class_243 method_19326() { return this.pos; } // getPos
    public Quaternionf method_23767() { return this.rotation; } // getRotation
    public float method_19330() { return this.yaw; } // getYaw
    public float method_19329() { return this.pitch; } // getPitch
    public class_1297 method_19331() { return this.focusedEntity; } // getFocusedEntity
    public boolean method_19333() { return this.thirdPerson; } // isThirdPerson
}
