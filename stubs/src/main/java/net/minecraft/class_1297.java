// Stand-in for Minecraft's entity.Entity (yarn Entity): position, rotation, velocity and the plain movement of an entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.DoublePredicate;

public abstract class class_1297 implements class_1275, class_5568 {
    private final class_1299<?> type;
    private class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean onGround, invisible, noGravity, sprinting, customNameVisible;
    private class_5529 removalReason;
    private UUID uuid;
    private class_2561 customName;
    private final Set<String> commandTags = new HashSet<>();
    public int field_6012; // age
    public final class_2945 field_6011; // dataTracker
    public float field_6017; // fallDistance
    public boolean field_5976; // horizontalCollision
    public boolean field_5960; // noClip
    public float field_6004; // prevPitch
    public double field_6014; // prevX
    public double field_6036; // prevY
    public float field_5982; // prevYaw
    public double field_5969; // prevZ
    public final class_5819 field_5974 = class_5819.method_43047(); // random
    public boolean field_6037; // velocityModified

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.uuid = new UUID(this.field_5974.method_43055(), this.field_5974.method_43055());
        this.field_6011 = new class_2945();
        method_5693();
    }

    public class_1299<?> method_5864() { return this.type; } // getType
    public class_1937 method_37908() { return this.world; } // getWorld
    public void setWorld(class_1937 world) { this.world = world; }
    public net.minecraft.server.MinecraftServer method_5682() { return this.world == null ? null : this.world.method_8503(); } // getServer

    protected void method_5693() {} // initDataTracker

    @Override public UUID method_5667() { return this.uuid; } // getUuid
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    @Override public class_2338 method_24515() { return class_2338.method_49637(this.x, this.y, this.z); } // getBlockPos

    @Override
    public class_238 method_5829() { // getBoundingBox
        class_4048 d = this.type.method_18386();
        double hw = d.width() / 2.0;
        return new class_238(this.x - hw, this.y, this.z - hw, this.x + hw, this.y + d.height(), this.z + hw);
    }

    @Override
    public class_2561 method_5477() { return this.customName != null ? this.customName : class_2561.method_43470(String.valueOf(this.type)); } // getName

    public double method_23317() { return this.x; } // getX
    public double method_23318() { return this.y; } // getY
    public double method_23321() { return this.z; } // getZ
    public int method_31477() { return class_3532.method_15357(this.x); } // getBlockX
    public int method_31479() { return class_3532.method_15357(this.z); } // getBlockZ
    public class_243 method_19538() { return new class_243(this.x, this.y, this.z); } // getPos
    public double method_23323(double heightScale) { return this.y + method_17682() * heightScale; } // getBodyY
    public float method_17682() { return this.type.method_18386().height(); } // getHeight
    public float method_18381(class_4050 pose) { return method_17682() * 0.85f; } // getEyeHeight
    public double method_23320() { return this.y + method_18381(method_18376()); } // getEyeY
    public class_243 method_33571() { return new class_243(this.x, method_23320(), this.z); } // getEyePos
    public class_4050 method_18376() { return class_4050.field_18076; } // getPose
    public float method_36454() { return this.yaw; } // getYaw
    public float method_36455() { return this.pitch; } // getPitch
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public class_2350 method_5735() { return class_2350.method_10139(class_3532.method_15357(this.yaw / 90.0 + 0.5) & 3); } // getHorizontalFacing
    /**
     * The tickDelta argument is ignored here; Minecraft blends the previous and current pitch and
     * yaw by it.
     */
    public class_243 method_5828(float tickDelta) { return class_243.method_1030(this.pitch, this.yaw); } // getRotationVec
    public class_243 method_5720() { return method_5828(1.0f); } // getRotationVector
    public class_243 method_18798() { return this.velocity; } // getVelocity
    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); } // setVelocity
    public void method_5762(double x, double y, double z) { this.velocity = this.velocity.method_1031(x, y, z); } // addVelocity

    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
    public void method_33574(class_243 pos) { method_23327(pos.field_1352, pos.field_1351, pos.field_1350); } // setPosition

    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_23327(x, y, z);
        this.field_6014 = x; this.field_6036 = y; this.field_5969 = z;
        this.yaw = yaw; this.pitch = pitch;
        this.field_5982 = yaw; this.field_6004 = pitch;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) { method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch); } // refreshPositionAndAngles
    public void method_29495(class_243 pos) { method_5808(pos.field_1352, pos.field_1351, pos.field_1350, this.yaw, this.pitch); } // refreshPositionAfterTeleport
    public void method_5859(double x, double y, double z) { method_5808(x, y, z, this.yaw, this.pitch); } // requestTeleport
    public void method_20620(double x, double y, double z) { method_5859(x, y, z); } // teleport

    public void method_5636(float bodyYaw) {} // setBodyYaw
    public void method_5847(float headYaw) {} // setHeadYaw

    /**
     * Yaw is left unwrapped, in -270 to 90, and the previous-angle fields are not touched;
     * Minecraft wraps both angles to ±180 and copies them into the previous ones.
     */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) { // lookAt
        double dx = target.field_1352 - this.x, dy = target.field_1351 - (anchor == class_2183.class_2184.field_9851 ? method_23320() : this.y), dz = target.field_1350 - this.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        this.yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        method_5847(this.yaw);
    }

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); } // distanceTo
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); } // squaredDistanceTo

    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_24828() { return this.onGround; } // isOnGround
    public boolean method_5624() { return this.sprinting; } // isSprinting
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; } // setSprinting
    public boolean method_5767() { return this.invisible; } // isInvisible
    public void method_5648(boolean invisible) { this.invisible = invisible; } // setInvisible
    public boolean method_5740() { return this.noGravity; } // hasNoGravity
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity
    public void method_5665(class_2561 name) { this.customName = name; } // setCustomName
    public void method_5880(boolean visible) { this.customNameVisible = visible; } // setCustomNameVisible
    public boolean method_5780(String tag) { return this.commandTags.add(tag); } // addCommandTag
    public Set<String> method_5752() { return this.commandTags; } // getCommandTags
    /**
     * Always false here; Minecraft returns the entity's own invulnerable flag.
     */
    public boolean method_5655() { return false; } // isInvulnerable
    /**
     * True for every entity here, while Minecraft's base entity returns false and only subclasses
     * allow pushing.
     */
    public boolean method_5810() { return true; } // isPushable
    /**
     * Any fluid in the entity's block counts here, lava included; Minecraft checks for touching
     * water or a bubble column.
     */
    public boolean method_5816() { return method_37908().method_8320(method_24515()).method_26227() != class_3610.EMPTY; } // isInsideWaterOrBubbleColumn
    public boolean method_5805() { return !method_31481(); } // isAlive
    public boolean method_31481() { return this.removalReason != null; } // isRemoved
    /**
     * Never mounts; Minecraft can mount the vehicle and then returns true.
     */
    public boolean method_5873(class_1297 vehicle, boolean force) { return false; } // startRiding
    public void method_5673(class_1304 slot, class_1799 stack) {} // equipStack
    public void method_5982() {} // checkDespawn
    /**
     * Silent entities still play, all with one fixed category; Minecraft skips silent entities and
     * uses the entity's own sound category.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { this.world.method_43128(null, this.x, this.y, this.z, sound, class_3419.field_15254, volume, pitch); } // playSound
    /**
     * Scales the velocity at once; Minecraft stores the multiplier for the next move and resets
     * the fall distance.
     */
    public void method_5844(class_2680 state, class_243 multiplier) { this.velocity = this.velocity.method_18805(multiplier.field_1352, multiplier.field_1351, multiplier.field_1350); } // slowMovement

    public class_2168 method_5671() { // getCommandSource
        // Every entity gets permission level 2 here; Minecraft uses the entity's permission level,
        // which is 0 for a plain entity.
        return new class_2168(method_5682(), this.world instanceof class_3218 sw ? sw : null, method_19538(), this, 2, false);
    }

    public boolean method_5687(int level) { return method_5671().method_9259(level); } // hasPermissionLevel

    /** The entity's own data in its save; the stand-in keeps no entities across a stop, so the base has none. */
    public void method_5652(class_2487 nbt) {} // writeCustomDataToNbt
    public void method_5749(class_2487 nbt) {} // readCustomDataFromNbt

    /** Damage an entity can take; the base entity takes none. */
    public boolean method_5643(class_1282 source, float amount) { return false; } // damage

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; } // handleFallDamage

    public void method_5650(class_5529 reason) { // remove
        if (this.removalReason != null) return;
        this.removalReason = reason;
        if (this.world != null) this.world.removeEntity(this);
    }

    public void method_31472() { method_5650(class_5529.field_26999); } // discard

    /** One tick: remember where it was, grow older. */
    public void method_5773() { // tick
        this.field_6014 = this.x; this.field_6036 = this.y; this.field_5969 = this.z;
        this.field_5982 = this.yaw; this.field_6004 = this.pitch;
        this.field_6012++;
    }

    /**
     * Moves by the offset, stopping on each axis at the face of a block that blocks movement
     * (the block's collision shape, checked as the whole block). Afterwards it notes the ground,
     * the fall, and the blocks it touches.
     */
    public void method_5784(class_1313 type, class_243 offset) { // move
        double dx = offset.field_1352, dy = offset.field_1351, dz = offset.field_1350;
        if (!this.field_5960) {
            // Unlike Minecraft, there is no step-up onto ledges and the axes go in a fixed Y, X, Z
            // order; a blocked axis is cut back in 1/16 steps, not clipped exactly to the shape.
            if (dy != 0 && collides(0, dy, 0)) dy = settle(dy, m -> collides(0, m, 0));
            double y = dy;
            if (dx != 0 && collides(dx, y, 0)) dx = settle(dx, m -> collides(m, y, 0));
            double x = dx;
            if (dz != 0 && collides(x, y, dz)) dz = settle(dz, m -> collides(x, y, m));
        }
        this.field_5976 = dx != offset.field_1352 || dz != offset.field_1350;
        boolean landed = offset.field_1351 < 0 && dy != offset.field_1351;
        method_23327(this.x + dx, this.y + dy, this.z + dz);
        this.onGround = landed || (dy == 0 && collides(0, -0.01, 0));
        if (dy != offset.field_1351) this.velocity = new class_243(this.velocity.field_1352, 0, this.velocity.field_1350);
        if (this.onGround) {
            if (this.field_6017 > 0) {
                method_5747(this.field_6017, 1.0f, this.world.method_48963().method_48827());
                this.field_6017 = 0;
            }
            class_2338 below = class_2338.method_49637(this.x, this.y - 0.2, this.z);
            class_2680 state = this.world.method_8320(below);
            state.method_26204().method_9591(this.world, below, state, this);
        } else if (dy < 0) {
            this.field_6017 -= (float) dy;
        }
        touchBlocks();
    }

    /**
     * For d = -0.3 with a block face 0.2 below, it tries -0.0625, -0.125 and -0.1875, finds -0.25
     * blocked and returns -0.1875, so it can stop up to 1/16 short of the face.
     */
    private static double settle(double d, DoublePredicate blocked) {
        // Steps a move on one axis back to the nearest free place: up to the face of the block in the way.
        double step = Math.signum(d) * 0.0625;
        double moved = 0;
        while (Math.abs(moved + step) <= Math.abs(d) && !blocked.test(moved + step)) moved += step;
        return moved;
    }

    private boolean collides(double dx, double dy, double dz) {
        class_238 box = method_5829();
        box = new class_238(box.field_1323 + dx + 1.0E-4, box.field_1322 + dy + 1.0E-4, box.field_1321 + dz + 1.0E-4, box.field_1320 + dx - 1.0E-4, box.field_1325 + dy - 1.0E-4, box.field_1324 + dz - 1.0E-4);
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int bx = class_3532.method_15357(box.field_1323); bx <= class_3532.method_15357(box.field_1320); bx++) {
            for (int by = class_3532.method_15357(box.field_1322); by <= class_3532.method_15357(box.field_1325); by++) {
                for (int bz = class_3532.method_15357(box.field_1321); bz <= class_3532.method_15357(box.field_1324); bz++) {
                    pos.method_10103(bx, by, bz);
                    class_2680 state = this.world.method_8320(pos);
                    // Every state is asked for its shape, air included (air's is empty unless something says otherwise).
                    if (!state.method_26194(this.world, pos, null).method_1110()) return true;
                }
            }
        }
        return false;
    }

    private void touchBlocks() {
        class_238 box = method_5829();
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int bx = class_3532.method_15357(box.field_1323); bx <= class_3532.method_15357(box.field_1320 - 1.0E-4); bx++) {
            for (int by = class_3532.method_15357(box.field_1322); by <= class_3532.method_15357(box.field_1325 - 1.0E-4); by++) {
                for (int bz = class_3532.method_15357(box.field_1321); bz <= class_3532.method_15357(box.field_1324 - 1.0E-4); bz++) {
                    class_2680 state = this.world.method_8320(pos.method_10103(bx, by, bz));
                    if (!state.method_26215()) state.method_26204().method_9548(state, this.world, pos.method_10062(), this);
                    if (method_31481()) return;
                }
            }
        }
    }

    @Override
    public String toString() { return this.type + "[" + class_1937.pos(this) + "]"; }

    public static enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001, // UNLOADED_WITH_PLAYER
        field_27002 // CHANGED_DIMENSION
    }
}
