/*
 * Defines a hunter mob that cannot be hurt in the usual way. method_5643 returns false for every
 * hit, counts hits whose method_5529 is a class_1657, and on the fifth discards the mob with
 * particles and a sound. Where field_9236 is false, each tick navigates toward the nearest player
 * within 2048 blocks. It plays DRAFT_SIGHT once each time that player comes within 30 blocks in
 * sight, and moves to a random point 60 blocks from the player once more than 90 away. It discards
 * itself when tagged "draft_event_spawn" and older than 900 ticks, or when "draft" is globally
 * permakilled.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DraftEntity extends class_1588 implements GeoEntity {

    // Never rides other entities
    public boolean method_5873(class_1297 entity, boolean force) {
        // Returns false for every entity and force value.
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (stack.method_31574(ModItems.LOST_CRUCIFIX)) {
            if (!this.method_37908().field_9236 && player instanceof class_3222 sp) {
                // The permakill runs only for a class_3222 player where field_9236 is false, and
                // the interaction is consumed on both sides.
                PermakillManager.permakill(sp, this, "draft");
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        return super.method_5992(player, hand);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean hasSpotted = false;
    /**
     * Kept in memory only, so a reloaded instance starts again from 0 hits.
     */
    private int hitsTaken = 0;

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only hits where method_8608 is false and method_5529 is a class_1657 are counted. Other
        // sources are ignored, and every call returns false.
        if (!this.method_37908().method_8608() && source.method_5529() instanceof class_1657) {
            this.hitsTaken++;
            // The check is >= 5, so the fifth counted hit removes the mob.
            if (this.hitsTaken >= 5) {
                if (this.method_37908() instanceof class_3218 sw) {
                    // Fifty particles are spawned 1.0 above the feet, with a spread of 0.5 on each
                    // axis and a speed of 0.1.
                    sw.method_14199(class_2398.field_11233,
                            this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 50, 0.5, 0.5, 0.5, 0.1);
                }
                this.method_5783(class_3417.field_15121, 1.0f, 1.0f);
                this.method_31472();
            }
        }
        return false;
    }

    public static class_5132.class_5133 createDraftAttributes() {
        // The 2048 value set here matches the search radius used for method_18460 in method_5773.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23717, 2048.0D)
                .method_26868(class_5134.field_23719, 0.24D)
                .method_26868(class_5134.field_23721, 7.0D);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));

        // The class_1399 goal, with method_6318 applied, takes priority 1, ahead of the player
        // target goal at 2.
        this.field_6185.method_6277(1, new class_1399(this).method_6318());
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public DraftEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // Only instances tagged "draft_event_spawn" time out. field_6012 must exceed 900, so the
        // mob is removed on the first tick where it reaches 901.
        if (!this.method_37908().field_9236 && this.field_6012 > 900 && this.method_5752().contains("draft_event_spawn")) {
            this.method_31472();
            return;
        }

        if (this.method_37908().field_9236) return;

        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "draft")) {
            this.method_31472();
            return;
        }

        if (this.method_37908().field_9236) return;

        class_1657 nearestPlayer = this.method_37908().method_18460(this, 2048.0D);
        if (nearestPlayer != null) {
            this.method_5980(nearestPlayer);
            // The path is requested again on every tick at speed 1.0 toward wherever the player
            // currently is.
            this.method_5942().method_6335(nearestPlayer, 1.0D);

            double dist = this.method_5739(nearestPlayer);
            // hasSpotted stays set until the player is beyond 30 blocks or gone, so the sound
            // plays once per approach, not on every tick in sight.
            if (dist <= 30.0) {
                if (!hasSpotted && this.method_6057(nearestPlayer)) {
                    hasSpotted = true;
                    this.method_37908().method_8396(null, nearestPlayer.method_24515(), ModSounds.DRAFT_SIGHT, class_3419.field_15250, 5.0f, 1.0f);
                }
            } else {
                hasSpotted = false;
            }

            // Reappear 60 blocks from the player when too far away
            if (dist > 90.0) {
                // The angle is uniform over the full circle, and the offset always has a length of
                // 60. For example, an angle of 0 gives dx = 60 and dz = 0.
                double angle = Math.random() * Math.PI * 2;
                double dx = Math.cos(angle) * 60.0;
                double dz = Math.sin(angle) * 60.0;
                int spawnX = (int) (nearestPlayer.method_23317() + dx);
                int spawnZ = (int) (nearestPlayer.method_23321() + dz);
                // The new x and z are cast to int and centred with +0.5, and the height is copied
                // from the player without any block check.
                this.method_20620(spawnX + 0.5, nearestPlayer.method_23318(), spawnZ + 0.5);
            }
        } else {
            hasSpotted = false;
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> tAnimationState) {
        // The "walk" loop is set on every call, whatever the state, and the method always returns
        // CONTINUE.
        tAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
