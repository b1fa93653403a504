/*
 * Waits for a player to look at it, then fires a one-shot jumpscare. On each server tick it takes
 * the nearest player within 64; once isPlayerLooking passes, delayTicks leaves −1 and counts up.
 * At 4, triggerSequence applies a 60-tick effect, sends EXILED_JUMPSCARE_TRIGGERED, queues
 * ExiledJumpscareManager.scheduleSurround on the executor from method_8503, and calls
 * method_31472. A single looping "jumpscare" GeckoLib animation is registered for it.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.ExiledJumpscareManager;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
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

@SuppressWarnings("null")
public class ExiledJumpscareEntity extends class_1588 implements GeoEntity {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Set first inside triggerSequence so that any later server tick returns at once and the
     * sequence cannot fire twice.
     */
    private boolean triggered = false;
    /**
     * Trace: a look seen on tick T sets 0; ticks T+1 to T+4 raise it to 4, and the sequence fires
     * on T+4.
     */
    private int delayTicks = -1; // -1 until the player looks at it, then counts ticks

    public ExiledJumpscareEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1352() {
            @Override
            public boolean method_6264() {
                return ExiledJumpscareEntity.this.method_37908().method_18460(ExiledJumpscareEntity.this,
                        64) != null;
            }

            @Override
            public void method_6268() {
                class_1657 player = ExiledJumpscareEntity.this
                        .method_37908().method_18460(ExiledJumpscareEntity.this, 64);
                if (player != null) {
                    double dx = player.method_23317() - ExiledJumpscareEntity.this.method_23317();
                    double dz = player.method_23321() - ExiledJumpscareEntity.this.method_23321();
                    float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

                    ExiledJumpscareEntity.this.method_36456(yaw);
                    ExiledJumpscareEntity.this.field_6241 = yaw;
                    ExiledJumpscareEntity.this.field_6283 = yaw;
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

        if (this.method_37908().field_9236 || triggered) {
            return;
        }

        class_1657 player = this.method_37908().method_18460(this, 64.0);
        if (player == null) {
            return;
        }

        // Once the countdown starts, looking away does not cancel it. Only the lack of any player
        // within 64 pauses it.
        if (delayTicks >= 0) {
            delayTicks++;
            if (delayTicks >= 4) { // a few ticks later
                // Receives whichever player is nearest on this tick, which may not be the one
                // whose look started the countdown.
                triggerSequence(player);
            }
            return;
        }

        if (isPlayerLooking(player)) {
            delayTicks = 0;
        }
    }

    private void triggerSequence(class_1657 player) {
        triggered = true;

        if (player instanceof class_3222 sp) {
            sp.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, false));
            ServerPlayNetworking.send(sp, ModNetworkMessages.EXILED_JUMPSCARE_TRIGGERED, PacketByteBufs.empty());
        }

        // A separate final variable is needed because the pattern variable sp is scoped to the if
        // block, and the lambda needs an effectively final reference.
        final class_3222 serverPlayer = (player instanceof class_3222)
                ? (class_3222) player
                : null;

        if (serverPlayer != null) {
            // Hands scheduleSurround to that executor instead of calling it inline during this
            // tick; it is skipped when the player is not a class_3222.
            this.method_37908().method_8503().execute(() -> {
                ExiledJumpscareManager.scheduleSurround(serverPlayer);
            });
        }

        this.method_31472();
    }

    private boolean isPlayerLooking(class_1657 player) {
        class_243 lookDir = player.method_5828(1.0F).method_1029();
        class_243 toEntity = this.method_19538().method_1020(player.method_19538()).method_1029();
        // Unit vectors make this the cosine of the angle. Looking straight at it gives 1.0; 45°
        // gives about 0.707 and passes; 70° gives about 0.342 and fails.
        double dot = lookDir.method_1026(toEntity);
        return dot > 0.5 && player.method_6057(this); // Looking within 60 degrees and can actually see it
    }

    public static class_5132.class_5133 createAttributes() {
        // Speed 0.0 keeps it in place, and the 64.0 on field_23717 matches the 64 radius used by
        // the tick and the goal.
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
        // The controller name is "jumpscare", it has a transition length of 0, and its state comes
        // from predicate on each evaluation.
        controllers.add(new AnimationController<>(this, "jumpscare", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<ExiledJumpscareEntity> state) {
        // Sets the same looping animation every time and always returns CONTINUE, so the loop
        // never stops while the entity exists.
        state.getController().setAnimation(RawAnimation.begin().thenLoop("jumpscare"));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
