/*
 * Defines a pursuer mob that moves itself in a straight line at the nearest player within 128
 * blocks. It refuses all damage, and a Lost Crucifix passes it to PermakillManager under
 * "disturbed_chase". Each tick it discards itself once that key is permakilled globally, or, where
 * field_9236 is false, when its world is class_1937.field_25179. Otherwise it steers by setting
 * its velocity and calling method_5784 itself, and it attacks whenever its box overlaps the
 * target's.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1347;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DisturbedChaseEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DisturbedChaseEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Both flags are set once here and never changed afterwards.
        this.method_5875(true);
        this.field_5960 = true;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (stack.method_31574(ModItems.LOST_CRUCIFIX)) {
            // Permakilling happens only for a class_3222 player on the side where field_9236 is
            // false. Both sides still return method_29236 of that flag, so the interaction never
            // reaches super.
            if (!this.method_37908().field_9236 && player instanceof class_3222 sp) {
                PermakillManager.permakill(sp, this, "disturbed_chase");
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        return super.method_5992(player, hand);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // This check comes before the field_9236 test, so it runs on every tick regardless of that
        // flag.
        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "disturbed_chase")) {
            this.method_31472();
            return;
        }

        if (!this.method_37908().field_9236) {
            // Never exists in the Overworld
            if (this.method_37908().method_27983().equals(class_1937.field_25179)) {
                this.method_31472();
                return;
            }

            // A null result, meaning no player within 128 blocks, leaves the mob with no movement
            // set here for this tick.
            class_1657 target = this.method_37908().method_18460(this, 128.0D);
            if (target != null) {
                this.method_5980(target);
                this.method_5951(target, 30.0F, 30.0F);

                // The normalised offset includes the height difference, so the mob rises or drops
                // toward the player as well.
                class_243 direction = target.method_19538().method_1020(this.method_19538()).method_1029();
                
                double speed = 0.13D; // Slower than a sprinting player
                // Velocity is rebuilt from the direction every tick. For example, a player due
                // east gives (0.13, 0, 0), which method_5784 then applies.
                this.method_18799(direction.method_1021(speed));
                this.method_5784(class_1313.field_6308, this.method_18798());

                // While the two boxes overlap, method_6121 is called on every tick.
                if (this.method_5829().method_994(target.method_5829())) {
                    this.method_6121(target);
                }
            }
        }
    }

    /** It steers and moves itself in method_5773, so the inherited travel does not move it a second time. */
    @Override
    public void method_6091(class_243 movementInput) {
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every fall distance, multiplier and source.
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every source is refused, so apart from the discard checks in method_5773 a Lost Crucifix
        // is the only way to be rid of it.
        return false;
    }

    public boolean method_17326() {
        return true;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
