/*
 * Defines a hostile GeckoLib mob that hunts the nearest player within 128 blocks and can be
 * removed for good with the lost crucifix. Right-clicking it with that item passes it to
 * PermakillManager under the key "abandoned". On each server tick it discards itself once that key
 * is marked permakilled globally, so later copies vanish too. The tick refreshes the target, the
 * goals do the chasing and looking, and the only animation loops "chase" with no transition.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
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

public class AbandonedEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AbandonedEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player.method_5998(hand).method_31574(ModItems.LOST_CRUCIFIX)) {
            if (!this.method_37908().field_9236 && player instanceof class_3222 sp) {
                PermakillManager.permakill(sp, this, "abandoned");
            }
            // A success result on both sides consumes the click and skips the base interaction;
            // the permakill itself only runs on the server and only for a server player.
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    public static class_5132.class_5133 createAttributes() {
        // Follow range is 128, matching the player search radius used in the tick.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23719, 0.33)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 128.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 128.0f));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) return;

        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "abandoned")) {
            this.method_31472();
            return;
        }

        // Re-targets the closest player every tick, overriding any target the goals chose; with no
        // player within 128 blocks the previous target is kept.
        class_1657 target = this.method_37908().method_18460(this, 128.0);
        if (target != null) {
            this.method_5980(target);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> tAnimationState) {
        tAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("chase"));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
