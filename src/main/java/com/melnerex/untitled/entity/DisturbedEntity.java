/*
 * Defines a stalker mob that runs the usual goals and adds its own tick logic toward the nearest
 * player within 128 blocks. It faces that player and plays static that grows louder with
 * closeness. When a class_3222 player is overhead, or the mob is stuck near one it cannot see, it
 * lunges straight at the player for up to 101 ticks. Coming within 2.5 blocks, while lunging or in
 * sight, hands the player to DenseDimensionManager.triggerCaught. A Lost Crucifix permakills it
 * under "disturbed", after which each instance discards itself on its next tick.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.DenseDimensionManager;
import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DisturbedEntity extends class_1588 implements GeoEntity {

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
                // Only a class_3222 player on the side where field_9236 is false triggers the
                // permakill, but both sides still consume the interaction.
                PermakillManager.permakill(sp, this, "disturbed");
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        return super.method_5992(player, hand);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This is an anchor position, not the previous tick's position. It moves only when the mob
     * strays far enough from it, so a slow creep still counts as stuck.
     */
    private class_243 lastTickPos = class_243.field_1353;
    /**
     * Counts consecutive ticks spent near lastTickPos, and is reset only when the mob leaves it.
     */
    private int stuckTicks = 0;
    private boolean isLunging = false;
    /**
     * Incremented before it is checked, so a lunge lasts 101 ticks unless a catch ends it sooner.
     */
    private int lungeTicks = 0;

    public DisturbedEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 3.0D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // Everything below runs only where field_9236 is false.
        if (this.method_37908().field_9236) return;

        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "disturbed")) {
            this.method_31472();
            return;
        }

        class_1657 nearestPlayer = this.method_37908().method_18460(this, 128.0D);
        if (nearestPlayer != null) {
            this.method_5980(nearestPlayer);

            // Every 15 ticks, volume falls linearly from 2.5 at distance 0 to 0 at 40. For
            // example, 20 blocks gives (20 / 40) * 2.5 = 1.25.
            if (this.field_6012 % 15 == 0) {
                double dist = this.method_5739(nearestPlayer);
                if (dist <= 40.0) {
                    float volume = (float) ((40.0 - dist) / 40.0 * 2.5);
                    this.method_37908().method_8396(null, nearestPlayer.method_24515(), ModSounds.DISTURBED_STATIC, class_3419.field_15251, volume, 1.0f);
                }
            }
        }

        // A null player also fails this pattern, and the else branch then cancels any lunge.
        if (nearestPlayer instanceof class_3222 sp) {
            double dx = sp.method_23317() - this.method_23317();
            double dz = sp.method_23321() - this.method_23321();
            double dy = sp.method_23318() - this.method_23318();

            // The player counts as above when within 2 blocks on both x and z and more than 1
            // block higher.
            boolean playerAbove = Math.abs(dx) <= 2.0 && Math.abs(dz) <= 2.0 && dy > 1.0;
            // Close means under 5 blocks, combined with method_6057 being false.
            boolean nearUnreachable = this.method_5739(nearestPlayer) < 5.0 && !this.method_6057(nearestPlayer);

            // The stuck counter is frozen during a lunge or while the player is overhead, so
            // neither state adds to it.
            if (!isLunging && !playerAbove) {
                if (lastTickPos.method_1025(this.method_19538()) < 0.01) {
                    stuckTicks++;
                } else {
                    stuckTicks = 0;
                    lastTickPos = this.method_19538();
                }
            }

            // A lunge starts when the player is overhead, or after more than 20 stuck ticks (so at
            // least 21) while near and unseen.
            if (playerAbove || (stuckTicks > 20 && nearUnreachable)) {
                // A lunge already in progress keeps its tick count instead of restarting.
                if (!isLunging) {
                    isLunging = true;
                    lungeTicks = 0;
                }
            }

            if (isLunging) {
                this.field_5960 = true;
                this.method_5875(true);
                lungeTicks++;

                // The aim point is the player's position raised by half of method_17682.
                class_243 targetCenter = sp.method_19538().method_1031(0.0, sp.method_17682() / 2.0, 0.0);
                class_243 lungeDir = targetCenter.method_1020(this.method_19538()).method_1029();
                // Velocity is reset to 1.5 along the aim line every lunge tick, so the path bends
                // as the player moves.
                this.method_18799(lungeDir.method_1021(1.5));
                this.field_6037 = true;

                // Ending here does not block a restart; if the start condition still holds on the
                // next tick, a new lunge begins at 0.
                if (lungeTicks > 100) {
                    isLunging = false;
                }
            } else {
                this.field_5960 = false;
                this.method_5875(false);
            }

            boolean caught = false;
            // Under 2.5 blocks counts as a catch while lunging even without sight; otherwise
            // method_6057 must hold.
            if (this.method_5739(nearestPlayer) < 2.5 && (isLunging || this.method_6057(nearestPlayer))) {
                caught = true;
            }

            // The lunge state and both flags are cleared before triggerCaught runs.
            if (caught) {
                isLunging = false;
                this.field_5960 = false;
                this.method_5875(false);
                DenseDimensionManager.triggerCaught(sp, this);
            }
        } else {
            // This also runs when the nearest player is not a class_3222, and stuckTicks is left
            // unchanged.
            isLunging = false;
            this.field_5960 = false;
            this.method_5875(false);
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
