/*
 * Runs a short chase against the nearest player found within 256 by method_18460. The first time
 * that player is within 25.0, the entity sets isChasing, plays EXILED_ATTACK and sends
 * EXILED_GLITCH_START. While chasing, it overwrites its own velocity toward the player every tick,
 * spawns particles and repeats the sound. The chase ends after 80 counted ticks or when the entity
 * gets within 2.0; either way it calls RandomDimensionTeleporter.teleport, sends
 * EXILED_GLITCH_STOP, runs a stopsound command and calls method_31472. A turning goal from
 * method_5959 applies only before chasing starts.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

@SuppressWarnings("null")
public class ExiledAttackEntity extends class_1588 implements GeoEntity {
    /**
     * One GeckoLib cache per instance, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Latches true on the first close approach and is never cleared. It disables the turning goal
     * and makes the entity call method_31472 whenever no player is found.
     */
    private boolean isChasing = false;
    /**
     * Increments only on chase ticks where the closest player is a class_3222, so chasing any
     * other player type never ends by time.
     */
    private int lifeTicks = 0;

    public ExiledAttackEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Can start only while isChasing is false and a player is within 64. method_6268
        // recomputes the yaw every tick and writes the same value to method_36456, field_6241 and
        // field_6283 so they stay aligned.
        this.field_6201.method_6277(2, new class_1352() {
            @Override
            public boolean method_6264() {
                return ExiledAttackEntity.this.isChasing == false
                        && ExiledAttackEntity.this.method_37908().method_18460(ExiledAttackEntity.this,
                                64) != null;
            }

            @Override
            public void method_6268() {
                class_1657 player = ExiledAttackEntity.this.method_37908()
                        .method_18460(ExiledAttackEntity.this, 64);
                if (player != null) {
                    double dx = player.method_23317() - ExiledAttackEntity.this.method_23317();
                    double dz = player.method_23321() - ExiledAttackEntity.this.method_23321();
                    // atan2 gives the angle from +x in degrees, and subtracting 90 shifts it. A
                    // player due +z (dx 0, dz 5) gives 90 − 90 = 0; a player due +x gives −90.
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

                    ExiledAttackEntity.this.method_36456(yaw);
                    ExiledAttackEntity.this.field_6241 = yaw;
                    ExiledAttackEntity.this.field_6283 = yaw;
                }
            }
        });
        this.field_6185
                .method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * The 256.0 set on field_23717 matches the radius that method_5773 uses for its player search.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 1.05)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23717, 256.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        if (this.method_37908().field_9236) {
            return;
        }

        // Server-side logic
        class_1657 closestPlayer = this.method_37908().method_18460(this, 256.0);
        if (closestPlayer != null) {
            this.method_5980(closestPlayer);

            // Runs only while isChasing is false, so the start sound and the EXILED_GLITCH_START
            // packet go out once per entity.
            if (!isChasing && this.method_5739(closestPlayer) <= 25.0) {
                isChasing = true;
                this.method_37908().method_8396(null, closestPlayer.method_24515(), ModSounds.EXILED_ATTACK,
                        class_3419.field_15251, 1.0f, 1.0f);

                if (closestPlayer instanceof class_3222 sp) {
                    ServerPlayNetworking.send(sp, ModNetworkMessages.EXILED_GLITCH_START, PacketByteBufs.empty());
                }
            }

            if (isChasing && closestPlayer instanceof class_3222 sp) {
                lifeTicks++;

                if (this.method_37908() instanceof class_3218 sw) {
                    sw.method_14199(class_2398.field_11233,
                            this.method_23317(), this.method_23323(0.5), this.method_23321(),
                            10, // count
                            0.5, 1.0, 0.5, // spread x, y, z
                            0.05); // speed
                }

                // Custom movement logic to force high speed
                class_243 dir = sp.method_19538().method_1020(this.method_19538()).method_1029();
                // Replaces horizontal velocity with the direction scaled by 0.75 and keeps
                // vertical velocity. Because dir includes y, a large height gap shrinks x and z; a
                // player straight above gives zero horizontal speed.
                this.method_18800(dir.field_1352 * 0.75, this.method_18798().field_1351, dir.field_1350 * 0.75);

                if (this.field_5976 && this.method_24828()) {
                    this.method_5762(0.0, 0.5, 0.0);
                }

                // rotate towards player
                float yaw = (float) (Math.atan2(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
                this.method_36456(yaw);
                this.field_6241 = yaw;
                this.field_6283 = yaw;

                // lifeTicks is 1 on the first chase tick, so the repeat plays at 45. Since the
                // chase ends at 81, it plays at most once after the opening sound.
                if (lifeTicks % 45 == 0) {
                    this.method_37908().method_8396(null, closestPlayer.method_24515(), ModSounds.EXILED_ATTACK,
                            class_3419.field_15251, 1.0f, 1.0f);
                }

                // Order matters here: teleport first, then the stop packet and stopsound, then
                // removal. The return skips the distance check below on this final tick.
                if (lifeTicks > 80) { // 4 seconds
                    RandomDimensionTeleporter.teleport(sp);
                    ServerPlayNetworking.send(sp, ModNetworkMessages.EXILED_GLITCH_STOP, PacketByteBufs.empty());
                    // The command text is built from the player's name string, so a name N gives
                    // "stopsound N".
                    sp.method_5682().method_3734().method_44252(sp.method_5682().method_3739().method_9217(),
                            "stopsound " + sp.method_5477().getString());
                    this.method_31472();
                    return;
                }

                // Strict comparison: a distance of exactly 2.0 does not trigger. It is checked
                // only after the time limit has had its chance this tick.
                if (this.method_5739(closestPlayer) < 2.0) { // Get very close
                    RandomDimensionTeleporter.teleport(sp);
                    ServerPlayNetworking.send(sp, ModNetworkMessages.EXILED_GLITCH_STOP, PacketByteBufs.empty());
                    sp.method_5682().method_3734().method_44252(sp.method_5682().method_3739().method_9217(),
                            "stopsound " + sp.method_5477().getString());
                    this.method_31472();
                }
            }
        } else {
            // Before a chase starts, losing every player leaves the entity in place; only a
            // started chase ends this way.
            if (isChasing) {
                this.method_31472();
            }
        }
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /**
     * Adds nothing to the registrar.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
