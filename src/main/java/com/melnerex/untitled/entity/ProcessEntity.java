/*
 * A monster that never paths anywhere, stares at the nearest player and, once that player is
 * within 15 blocks, broadcasts a chat line to everyone and plays a sound. Each server tick it
 * halts navigation, finds the closest player within 128 blocks, turns toward them and checks the
 * distance, unless a ScreenshotModeManager flag takes over. GeckoLib picks the idle or walk loop
 * from whether the entity is moving.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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

public class ProcessEntity extends class_1588 implements GeoEntity {
    // never rides other entities
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final class_2940<Integer> ANIM_STATE = class_2945.method_12791(ProcessEntity.class, class_2943.field_13327);
    private boolean wasChasing = false;

    public ProcessEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ANIM_STATE, 0);
    }

    public static class_5132.class_5133 createProcessAttributes() {
        // Starts from class_1308.method_26828 and sets field_23716 to 100.0 and field_23719 to
        // 0.0; ModEntities registers this builder as the PROCESS default.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.0);
    }

    @Override
    protected void method_5959() {
        // The only goal added, since super is not called; its 128.0 range matches the
        // closest-player search in the tick.
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 128.0f));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // allow ScreenshotModeManager to control this entity when active
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            // Checked before the client-side test below, so apply runs on both client and server
            // and the staring and chat logic is skipped entirely while either mode is on.
            ScreenshotModeManager.apply(this);
            return;
        }

        // Everything after this point runs on the server only, which is where the chat command and
        // world sound are issued.
        if (this.method_37908().field_9236) return;
        // stop the navigation each tick
        this.method_5942().method_6340();
        // Returns null when no player is within 128 blocks, in which case nothing further happens
        // this tick.
        class_1657 closestPlayer = this.method_37908().method_18460(this, 128.0);
        if (closestPlayer != null) {
            // look at the closest player
            this.method_5951(closestPlayer, 30f, 30f);

            double dist = this.method_5739(closestPlayer);
            // Inclusive threshold: a player at exactly 15.0 triggers the message, one at 15.01
            // does not.
            if (dist <= 15.0) {

                // tellraw JSON with a row of dark red eyes
                String rawJson = "{\"text\":\"\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\\ud83d\\udc41\",\"color\":\"dark_red\"}";
                // Directly broadcast to server chat (uses the entity's MinecraftServer)
                // construct command: "tellraw @a <json>" and send as if from server
                String command = "tellraw @a " + rawJson;
                // The @a selector targets every online player, so all of them see the line, not
                // only the one who came close.
                this.method_5682().method_3734().method_44252(this.method_5682().method_3739(), command);
                // play spotted sound
                this.method_37908().method_8396(null, this.method_24515(), ModSounds.SPOTTED_PROCESS, class_3419.field_15251, 1.0F, 1.0F);
                // Called after the message and sound, both of which use this entity's server and
                // position.
                this.method_31472();
            }
        }
    }

    public boolean method_5810() {
        return false;
    }

    protected void method_6087(class_1297 entity) {
    }

    // Animations : //

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means switches between idle and walk happen with no blend.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> tAnimationState) {
        // Re-evaluated each time the controller runs, so the loop follows movement changes right
        // away; the names idle and walk must match the model's animation file.
        if (!tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        } else {
            tAnimationState.getController().setAnimation(RawAnimation.begin().thenLoop("walk"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
