/*
 * Implements a motionless watcher: speed 0.0 means it only turns, through a single goal, toward
 * any player within 64. After field_6012 exceeds 500, each server tick calls method_31472 unless
 * some player within 128 faces it and passes method_6057. Separately, once the nearest player
 * within 128 comes within 25.0, it plays a sound at that player, gives server players a 40-tick
 * effect, and calls method_31472. Screenshot or stare mode suspends both checks.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

@SuppressWarnings("null")
public class ExiledEntity extends class_1588 implements GeoEntity {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ExiledEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        // Has no chase gate, so it keeps the entity facing the nearest player within 64 for as
        // long as one exists.
        this.field_6201.method_6277(1, new class_1352() {
            @Override
            public boolean method_6264() {
                return ExiledEntity.this.method_37908().method_18460(ExiledEntity.this, 64) != null;
            }

            @Override
            public void method_6268() {
                class_1657 player = ExiledEntity.this.method_37908()
                        .method_18460(ExiledEntity.this, 64);
                if (player != null) {
                    double dx = player.method_23317() - ExiledEntity.this.method_23317();
                    double dz = player.method_23321() - ExiledEntity.this.method_23321();
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

                    ExiledEntity.this.method_36456(yaw);
                    ExiledEntity.this.field_6241 = yaw;
                    ExiledEntity.this.field_6283 = yaw;
                }
            }
        });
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

        // Despawn after a while if no player can see it
        if (this.field_6012 > 500) {
            boolean isSeenByAnyone = false;
            for (class_1657 p : this.method_37908().method_18456()) {
                // method_5858 is compared with 16384, which is 128 × 128, against the 128-block
                // distance in the comment.
                if (p.method_5858(this) < 16384.0) { // 128 blocks view distance
                    class_243 lookDir = p.method_5828(1.0F).method_1029();
                    class_243 toEntity = this.method_19538().method_1020(p.method_19538()).method_1029();
                    // check if looking in same direction within a reasonable angle
                    if (lookDir.method_1026(toEntity) > 0.0 && p.method_6057(this)) {
                        isSeenByAnyone = true;
                        break;
                    }
                }
            }
            if (!isSeenByAnyone) {
                this.method_31472();
                return;
            }
        }

        // Server-side logic: vanish if the player gets close
        class_1657 closestPlayer = this.method_37908().method_18460(this, 128.0);
        if (closestPlayer != null) {
            // Uses method_5739, not the squared form, so 25.0 is compared directly.
            if (this.method_5739(closestPlayer) <= 25.0) {
                // Play sound at player location
                closestPlayer.method_37908().method_8396(null, closestPlayer.method_24515(),
                        class_3417.field_14564.comp_349(), class_3419.field_15256,
                        3.0f, 1.0f);

                if (closestPlayer instanceof class_3222 sp) {
                    // Only class_3222 players get the effect; the entity calls method_31472 on the
                    // next line either way.
                    sp.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, false));
                }
                this.method_31472();
            }
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
