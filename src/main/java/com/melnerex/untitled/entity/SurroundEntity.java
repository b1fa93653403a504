/*
 * A GeckoLib mob that keeps turning toward the closest player found within 32.0 and, once
 * startWalking has been called, steers toward that player until within 0.5 horizontally, then
 * sends one EXILED_SURROUND_CAUGHT packet to them. All of this runs in the one goal registered in
 * method_5959, which reads the walking flag set by startWalking and owns the caughtSent latch.
 * Separately, method_5773 calls method_8406 with random offsets on every fourth field_6012 value
 * when field_9236 is true, and several overrides return fixed values.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.network.ModNetworkMessages;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Exiled: Surround — GeckoLib entity that faces the nearest player and, once walking,
 * notifies the client via an S2C packet when it reaches them.
 */
public class SurroundEntity extends net.minecraft.class_1588 implements GeoEntity {

    /**
     * Created once per instance and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Chooses between the face-only branch and the move branch of the goal; nothing in this class
     * sets it back to false.
     */
    private boolean walking = false;
    /**
     * Latch that limits the caught packet to at most one per entity instance; it is never reset,
     * so a second approach sends nothing.
     */
    private boolean caughtSent = false;

    public SurroundEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The x and z draws are shifted by -0.5 and the y draw is doubled, so a draw of 0.8 places
        // x 0.3 from method_23317 and y 1.6 above method_23318.
        if (this.method_37908().field_9236 && this.field_6012 % 4 == 0) {
            this.method_37908().method_8406(net.minecraft.class_2398.field_11233,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5),
                    this.method_23318() + this.field_5974.method_43058() * 2.0,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5),
                    0, 0, 0);
        }
    }

    public boolean method_5873(net.minecraft.class_1297 entity, boolean force) {
        // Returns false whatever entity or force value is passed.
        return false;
    }

    public void startWalking() {
        // Only way walking becomes true; until this is called the goal turns the entity but never
        // sets its velocity.
        this.walking = true;
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new net.minecraft.class_1352() {
            @Override
            public boolean method_6264() {
                // Always true, so the goal's start condition never holds it back.
                return true;
            }

            @Override
            public void method_6268() {
                net.minecraft.class_1657 player = SurroundEntity.this.method_37908().method_18460(SurroundEntity.this, 32.0);
                // With no player in range the tick does nothing, and the entity keeps its last
                // yaw.
                if (player == null) return;
                if (SurroundEntity.this.walking) {
                    double dx = player.method_23317() - SurroundEntity.this.method_23317();
                    double dz = player.method_23321() - SurroundEntity.this.method_23321();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // atan2 gives the angle from +x toward +z in degrees, minus 90: a player
                    // straight along +z (dx 0, dz 5) gives 90 - 90 = 0, and one along +x gives
                    // -90.
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90f;
                    // The same yaw goes to method_36456, field_6241 and field_6283 so all three
                    // agree.
                    SurroundEntity.this.method_36456(yaw);
                    SurroundEntity.this.field_6241 = yaw;
                    SurroundEntity.this.field_6283 = yaw;
                    // Distance is horizontal only, so a player directly above or below within 0.5
                    // counts as reached.
                    if (dist > 0.5) {
                        double speed = 0.12;
                        // Scales the unit direction to 0.12 while keeping the current field_1351
                        // of method_18798; dx 3, dz 4 gives dist 5 and velocity (0.072, unchanged,
                        // 0.096).
                        SurroundEntity.this.method_18800(dx / dist * speed, SurroundEntity.this.method_18798().field_1351, dz / dist * speed);
                        SurroundEntity.this.field_6037 = true;
                    } else {
                        // Caught the player — send S2C packet (server only)
                        if (!SurroundEntity.this.caughtSent && !SurroundEntity.this.method_37908().field_9236) {
                            // Set before the instanceof check, so a player that is not a
                            // class_3222 still uses up the single send.
                            SurroundEntity.this.caughtSent = true;
                            if (player instanceof net.minecraft.class_3222 sp) {
                                ServerPlayNetworking.send(sp, 
                                    ModNetworkMessages.EXILED_SURROUND_CAUGHT, 
                                    PacketByteBufs.empty());
                            }
                        }
                    }
                } else {
                    // Same yaw formula as the walking branch, but without distance or velocity.
                    double dx = player.method_23317() - SurroundEntity.this.method_23317();
                    double dz = player.method_23321() - SurroundEntity.this.method_23321();
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90f;
                    SurroundEntity.this.method_36456(yaw);
                    SurroundEntity.this.field_6241 = yaw;
                    SurroundEntity.this.field_6283 = yaw;
                }
            }
        });
    }

    public static net.minecraft.class_5132.class_5133 createAttributes() {
        // The goal moves the entity with its own fixed 0.12 and never reads these attribute
        // values.
        return net.minecraft.class_1308.method_26828()
                .method_26868(net.minecraft.class_5134.field_23716, 20.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.18)
                .method_26868(net.minecraft.class_5134.field_23717, 64.0);
    }

    @Override public boolean method_17326() { return true; }
    @Override public boolean method_5747(float fallDistance, float damageMultiplier, net.minecraft.class_1282 damageSource) { return false; }
    /**
     * Returns false for every source and amount.
     */
    @Override public boolean method_5643(net.minecraft.class_1282 source, float amount) { return false; }
    @Override public boolean method_5655() { return true; }
    @Override public boolean method_5810() { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
