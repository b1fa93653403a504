/*
 * A hostile GeckoLib mob that starts in an inactive, motionless phase, then switches to an active
 * phase where it chases players. The switch is driven by a synced boolean. The server side of
 * method_5773 holds the entity still for 26 updates, then flips ACTIVE and lifts it one block. The
 * animation controller reads the same flag to choose between the "spawn" and "chase" animations.
 * Holding ModItems.LOST_CRUCIFIX during interaction permakills it under the key "lost", and each
 * server update removes it once that key is permakilled globally.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LostEntity extends class_1588 implements GeoEntity {

    /**
     * Synced flag stored in field_6011. It is registered with default false in method_5693, set
     * only by setActive, and read both by method_5773 and by the animation predicate.
     */
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(LostEntity.class,
            class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both counters advance only on the server side. spawnTicks counts updates while inactive, and
     * lifeTicks counts updates after activation.
     */
    public int spawnTicks = 0;
    public int lifeTicks = 0;

    public LostEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set on creation and reversed to false at activation in method_5773, together with
        // field_5960.
        this.method_5875(true);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player.method_5998(hand).method_31574(ModItems.LOST_CRUCIFIX)) {
            // Only the server side with a class_3222 player records the permakill. Any other side
            // still takes the early return below, so holding the crucifix never falls through to
            // super.
            if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                PermakillManager.permakill(serverPlayer, this, "lost");
            }
            // Both sides return here, with the result chosen from the side flag field_9236.
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ACTIVE, false);
    }

    public boolean isActive() {
        return this.field_6011.method_12789(ACTIVE);
    }

    public void setActive(boolean active) {
        this.field_6011.method_12778(ACTIVE, active);
    }

    public static class_5132.class_5133 createAttributes() {
        // Four base values added on top of class_1308's defaults. These are the same 100.0 and 1.0
        // as LostEntrancesEntity, but with a lower 0.23 on the second attribute.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23721, 2.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Priority 1 sits behind the class_1347 goal at 0. The class_1400 at priority 2 lives in
        // the separate field_6185 selector and picks class_1657 targets.
        this.field_6201.method_6277(1, new class_1366(this, 1.0D, false));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[] {
                new AnimationController<LostEntity>(this, "controller", 0, state -> {
                    // Evaluated per frame, so the animation follows ACTIVE directly: "spawn" is
                    // played while false and "chase" loops once the flag is true.
                    if (!isActive()) {
                        return state.setAndContinue(RawAnimation.begin().thenPlay("spawn"));
                    }
                    // Once active, loop the chase animation
                    return state.setAndContinue(RawAnimation.begin().thenLoop("chase"));
                })
        });
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs only where field_9236 is false, the same side that performs
        // permakills.
        if (this.method_37908().field_9236)
            return;

        // Permanent death check
        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "lost")) {
            this.method_31472();
            return;
        }

        // Spawner mechanics
        if (!isActive()) {
            this.spawnTicks++;
            // Keep it perfectly stationary during spawn animation
            this.method_18799(class_243.field_1353);
            this.method_36456(this.field_6283);
            this.method_36457(this.method_36455());

            // spawnTicks reaches 26 on the 26th inactive update, and that same update performs the
            // activation. The entity is moved 1.0 up in Y and a sound is played at pitch and
            // volume 1.0.
            if (this.spawnTicks >= 26) {
                this.setActive(true);
                this.method_5875(false);
                this.field_5960 = false; // Re-enable collisions
                this.method_5859(this.method_23317(), this.method_23318() + 1.0D, this.method_23321());
                this.method_5783(class_3417.field_14726, 1.0F, 1.0F);
            }
            // Returning here means lifeTicks starts at the update after activation.
            return;
        }

        // Active logic
        this.lifeTicks++;

        // Safety cleanup after 60 seconds (1200 ticks) if no one is looking at it
        if (this.lifeTicks >= 1200) {
            class_1657 target = this.method_37908().method_18460(this, 64.0D);
            boolean looking = false;

            if (target != null) {
                class_243 viewVec = target.method_5828(1.0F).method_1029();
                // Both vectors are normalized, so their dot product is the cosine of the angle
                // between the player's view and the direction to this entity. Looking straight at
                // it gives 1.0, and looking at a right angle gives 0.0.
                class_243 targetVec = this.method_19538().method_1020(target.method_19538()).method_1029();
                double dot = viewVec.method_1026(targetVec);

                // Check if looking roughly at it (> 0.5) and has line of sight
                if (dot > 0.5D && target.method_6057(this)) {
                    looking = true;
                }
            }

            // If nobody is looking at it, despawn
            if (!looking) {
                // This also runs when no player is within 64 blocks, because target is null and
                // looking stays false.
                this.method_31472();
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // Invulnerable forever!
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public boolean method_17326() {
        return true;
    }
}
