/*
 * A stationary animated figure. Its attributes set movement speed to zero and knockback resistance
 * to full, the constructor switches gravity off, and it refuses riding, pushing and fall damage.
 * One GeckoLib controller loops a single idle clip for as long as the entity exists.
 */
package com.melnerex.untitled.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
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

/**
 * The glitch warp's figure. GlitchWarpManager places it, shows and removes it; it stands still
 * where it was put, and all its motion comes from its animation file.
 */
public class BinaryErrorEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance animation state kept by GeckoLib. getAnimatableInstanceCache hands back this
     * same object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BinaryErrorEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Gravity is off, so the entity stays at the height where it was placed even with nothing
        // under it.
        this.method_5875(true);
    }

    public static class_5132.class_5133 createAttributes() {
        // On top of the base mob attributes: max health 20, movement speed 0 and knockback
        // resistance 1.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        // Always refuses, even when force is true, so nothing can mount it or be mounted by it.
        return false;
    }

    @Override public boolean method_5810() { return false; }
    @Override public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) { return false; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means the idle clip starts with no blend from a previous pose.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<BinaryErrorEntity> state) {
        // The same looping clip is set on every predicate call, so playback never changes.
        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
