// Stand-in for Minecraft's entity.Entity (yarn Entity).
package net.minecraft;

public abstract class class_1297 implements class_1275, class_5568 {
    private final class_1299<?> type;
    private class_1937 world;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return this.type; } // getType

    public int field_6012; // age
    public class_2945 field_6011; // dataTracker
    public float field_6017; // fallDistance
    public boolean field_5976; // horizontalCollision
    public boolean field_5960; // noClip
    public float field_6004; // prevPitch
    public double field_6014; // prevX
    public double field_6036; // prevY
    public float field_5982; // prevYaw
    public double field_5969; // prevZ
    public class_5819 field_5974; // random
    public boolean field_6037; // velocityModified
    public boolean method_5780(String a0) { return false; } // addCommandTag
    public void method_5762(double a0, double a1, double a2) {  } // addVelocity
    public void method_5982() {  } // checkDespawn
    public boolean method_5643(class_1282 a0, float a1) { return false; } // damage
    public void method_31472() {  } // discard
    public float method_5739(class_1297 a0) { return 0; } // distanceTo
    public void method_5673(class_1304 a0, class_1799 a1) {  } // equipStack
    public int method_31477() { return 0; } // getBlockX
    public int method_31479() { return 0; } // getBlockZ
    public double method_23323(double a0) { return 0; } // getBodyY
    public class_2168 method_5671() { return null; } // getCommandSource
    public java.util.Set<String> method_5752() { return null; } // getCommandTags
    public float method_18381(class_4050 a0) { return 0; } // getEyeHeight
    public class_243 method_33571() { return null; } // getEyePos
    public double method_23320() { return 0; } // getEyeY
    public float method_17682() { return 0; } // getHeight
    public class_2350 method_5735() { return null; } // getHorizontalFacing
    public float method_36455() { return 0; } // getPitch
    public class_243 method_19538() { return null; } // getPos
    public class_4050 method_18376() { return null; } // getPose
    public class_243 method_5828(float a0) { return null; } // getRotationVec
    public class_243 method_5720() { return null; } // getRotationVector
    public net.minecraft.server.MinecraftServer method_5682() { return null; } // getServer
    public class_243 method_18798() { return null; } // getVelocity
    public class_1937 method_37908() { return this.world; } // getWorld
    public double method_23317() { return 0; } // getX
    public double method_23318() { return 0; } // getY
    public float method_36454() { return 0; } // getYaw
    public double method_23321() { return 0; } // getZ
    public boolean method_5747(float a0, float a1, class_1282 a2) { return false; } // handleFallDamage
    protected void method_5693() {  } // initDataTracker
    public boolean method_5805() { return false; } // isAlive
    public boolean method_5816() { return false; } // isInsideWaterOrBubbleColumn
    public boolean method_5655() { return false; } // isInvulnerable
    public boolean method_24828() { return false; } // isOnGround
    public boolean method_5810() { return false; } // isPushable
    public boolean method_31481() { return false; } // isRemoved
    public boolean method_5624() { return false; } // isSprinting
    public void method_5702(class_2183.class_2184 a0, class_243 a1) {  } // lookAt
    public void method_5784(class_1313 a0, class_243 a1) {  } // move
    public void method_5783(class_3414 a0, float a1, float a2) {  } // playSound
    public void method_29495(class_243 a0) {  } // refreshPositionAfterTeleport
    public void method_5725(class_2338 a0, float a1, float a2) {  } // refreshPositionAndAngles
    public void method_5808(double a0, double a1, double a2, float a3, float a4) {  } // refreshPositionAndAngles
    public void method_5650(class_1297.class_5529 a0) {  } // remove
    public void method_5859(double a0, double a1, double a2) {  } // requestTeleport
    public void method_5636(float a0) {  } // setBodyYaw
    public void method_5665(class_2561 a0) {  } // setCustomName
    public void method_5880(boolean a0) {  } // setCustomNameVisible
    public void method_5847(float a0) {  } // setHeadYaw
    public void method_5648(boolean a0) {  } // setInvisible
    public void method_5875(boolean a0) {  } // setNoGravity
    public void method_36457(float a0) {  } // setPitch
    public void method_23327(double a0, double a1, double a2) {  } // setPos
    public void method_33574(class_243 a0) {  } // setPosition
    public void method_5728(boolean a0) {  } // setSprinting
    public void method_18799(class_243 a0) {  } // setVelocity
    public void method_18800(double a0, double a1, double a2) {  } // setVelocity
    public void method_36456(float a0) {  } // setYaw
    public void method_5844(class_2680 a0, class_243 a1) {  } // slowMovement
    public double method_5649(double a0, double a1, double a2) { return 0; } // squaredDistanceTo
    public double method_5858(class_1297 a0) { return 0; } // squaredDistanceTo
    public boolean method_5873(class_1297 a0, boolean a1) { return false; } // startRiding
    public void method_20620(double a0, double a1, double a2) {  } // teleport
    public void method_5773() {  } // tick
    public static enum class_5529 {
        ;
    }
}
