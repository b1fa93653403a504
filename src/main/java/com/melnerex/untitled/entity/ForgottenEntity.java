/*
 * A hostile pursuer that targets the nearest player within 256 blocks each server tick and walks
 * toward them with a custom goal that breaks every non-air block except one type in its widened
 * bounding box. It starts a lunge when the player is just above it or it has not moved for a
 * while. During a lunge it turns off collision and gravity and flies straight at the player's
 * center for up to 100 ticks. A close player it can see or is lunging at goes to
 * ForgottenAttackManager.triggerCaught. The lost crucifix, or a permakill under forgotten_attack,
 * removes it.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.event.ForgottenAttackManager;
import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ForgottenEntity extends class_1588 implements GeoEntity {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        // Refuses every mount attempt, even a forced one, so the entity never rides anything.
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        if (stack.method_31574(ModItems.LOST_CRUCIFIX)) {
            if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                // Records the permakill under the same key the tick method checks, and only on the
                // server.
                PermakillManager.permakill(serverPlayer, this, "forgotten_attack");
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The last position where the entity was seen moving, not its position on the previous tick.
     */
    private class_243 lastTickPos = class_243.field_1353;
    private int stuckTicks = 0;
    private boolean isLunging = false;
    private int lungeTicks = 0;

    public ForgottenEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8403));
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1352() {
            @Override
            public boolean method_6264() {
                // Runs only with a living target more than 2.0 blocks away. Inside that range,
                // block breaking and pushing stop, and the melee goal and the capture check take
                // over.
                return ForgottenEntity.this.method_5968() != null && ForgottenEntity.this.method_5968().method_5805() && ForgottenEntity.this.method_5739(ForgottenEntity.this.method_5968()) > 2.0D;
            }

            @Override
            public void method_6268() {
                class_1309 target = ForgottenEntity.this.method_5968();
                if (target == null) return;

                ForgottenEntity.this.method_5942().method_6335(target, 1.0D);

                class_243 targetDir = target.method_19538().method_1020(ForgottenEntity.this.method_19538()).method_1029();
                if (!ForgottenEntity.this.method_5942().method_23966()) {
                    // Adds a 0.05-per-tick push on x and z from the normalized 3D direction. With
                    // a target straight above, the direction is (0,1,0) and the push is zero.
                    ForgottenEntity.this.method_5762(targetDir.field_1352 * 0.05D, 0D, targetDir.field_1350 * 0.05D);
                }
                
                // Break blocks within the bounding box expanded by one block horizontally
                class_238 box = ForgottenEntity.this.method_5829();
                // Grows the box one block on each side in x and z only. For example, x from 10.2
                // to 10.8 becomes 9.2 to 11.8, which covers block columns 9 to 11.
                box = box.method_1009(1.0, 0.0, 1.0); 
                
                class_2338 minPos = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
                // Both corners are floored and the loops are inclusive. A box edge that lands
                // exactly on an integer therefore also takes in the block starting there.
                class_2338 maxPos = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
                
                for (int x = minPos.method_10263(); x <= maxPos.method_10263(); x++) {
                    for (int y = minPos.method_10264(); y <= maxPos.method_10264(); y++) {
                        for (int z = minPos.method_10260(); z <= maxPos.method_10260(); z++) {
                            class_2338 checkPos = new class_2338(x, y, z);
                            class_2680 state = ForgottenEntity.this.method_37908().method_8320(checkPos);
                            // Unlike the chaser, this ignores hardness and excludes only this one
                            // block type.
                            if (!state.method_26215() && !state.method_27852(class_2246.field_9987)) {
                                ForgottenEntity.this.method_37908().method_8651(checkPos, false, ForgottenEntity.this);
                            }
                        }
                    }
                }
            }
        });
        this.field_6201.method_6277(3, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        
        // Target players
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0) // 20 hp
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 3.0D) // 1.5 Hearts
                .method_26868(class_5134.field_23717, 256.0D);
    }

    // Ignore the movement slowdown from this one block type
    @Override
    public void method_5844(class_2680 state, class_243 multiplier) {
        // Other block states still pass to the normal slowdown.
        if (state.method_27852(class_2246.field_10343)) return;
        super.method_5844(state, multiplier);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }
        if (this.method_37908().field_9236) return;
        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "forgotten_attack")) {
            this.method_31472();
            return;
        }

        class_1657 target = this.method_37908().method_18460(this, 256.0D);
        if (target != null) {
            this.method_5980(target);
        }
        
        if (target instanceof class_3222 serverPlayer) {
            double dx = serverPlayer.method_23317() - this.method_23317();
            double dz = serverPlayer.method_23321() - this.method_23321();
            double dy = serverPlayer.method_23318() - this.method_23318();
            // The player must be within 2 blocks on both the x and z axes and more than 1 block
            // higher.
            boolean playerAbove = Math.abs(dx) <= 2.0D && Math.abs(dz) <= 2.0D && dy > 1.0D;

            // Stuck detection
            if (!this.isLunging && !playerAbove) {
                // A squared distance under 0.01 means less than 0.1 blocks from lastTickPos. Slow
                // steady motion still resets the counter once it adds up to 0.1 blocks.
                if (this.lastTickPos.method_1025(this.method_19538()) < 0.01D) {
                    this.stuckTicks++;
                } else {
                    this.stuckTicks = 0;
                    this.lastTickPos = this.method_19538();
                }
            }

            // Trigger Lunge Mode if directly below player, or stuck for more than 2 seconds
            if ((playerAbove || this.stuckTicks > 40) && !this.isLunging) {
                this.isLunging = true;
                this.lungeTicks = 0;
            }

            if (this.isLunging) {
                // Collision and gravity stay off while lunging. They are restored in the else
                // branch, on capture, and when no server player is the target.
                this.field_5960 = true;
                this.method_5875(true);
                this.lungeTicks++;

                // Glide directly towards the player, passing through blocks
                class_243 targetCenter = serverPlayer.method_19538().method_1031(0, serverPlayer.method_17682() / 2.0D, 0);
                class_243 lungeDir = targetCenter.method_1020(this.method_19538()).method_1029();
                // The speed is 1.1 blocks per tick aimed at half the player's height. The flag
                // that follows marks the new velocity as changed so it takes effect.
                this.method_18799(lungeDir.method_1021(1.1D));
                this.field_6037 = true;

                // Give up the lunge after 5 seconds (100 ticks)
                if (this.lungeTicks > 100) {
                    // The lunge ends on its 101st tick. The next tick restores collision unless
                    // the lunge starts again at once.
                    this.isLunging = false;
                }
            } else {
                this.field_5960 = false;
                this.method_5875(false);
            }

            // Apply a status effect while it can see the player
            if (this.method_6057(target)) {
                // The effect lasts 60 ticks at level 0, with particles hidden and the icon shown.
                // It is reapplied every tick the player is in sight, so it lasts about three
                // seconds after sight is lost.
                serverPlayer.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false, true));
            }
            
            // Programmatic Capture
            boolean caughtPlayer = false;
            // 2.5 is wider than the goal's 2.0 cutoff, so a target the goal stopped chasing can
            // still be caught.
            if (this.method_5739(target) < 2.5D) {
                if (this.isLunging || this.method_6057(target)) {
                    caughtPlayer = true;
                }
            }
            
            if (caughtPlayer) {
                this.isLunging = false;
                this.field_5960 = false;
                this.method_5875(false);
                // Nothing here stops this from being called again on later ticks while the
                // conditions still hold.
                ForgottenAttackManager.triggerCaught(serverPlayer, this);
            }
        } else {
            // With no server-player target, the lunge state is dropped and normal collision and
            // gravity return.
            this.isLunging = false;
            this.field_5960 = false;
            this.method_5875(false);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
