/*
 * A hostile chaser that, on the server, targets the nearest player within 256 blocks every tick
 * and runs a custom goal that moves toward that target, breaks breakable blocks in its path and
 * turns four floor block types into the mod's inactive remnant block. The tick method runs its
 * lifetime: on the first counted tick it broadcasts a random line and clears space around itself,
 * a sound plays once within 15 blocks, and it is discarded after 1200 counted ticks. Coming within
 * 2 blocks sends the player through RandomDimensionTeleporter and removes the entity. The lost
 * crucifix, or a global permakill under forgotten_chase, ends it.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.event.PermakillManager;
import com.melnerex.untitled.event.RandomDimensionTeleporter;
import com.melnerex.untitled.item.ModItems;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1366;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ForgottenChaseEntity extends class_1588 implements GeoEntity {
    /**
     * Returned by getAnimatableInstanceCache; registerControllers adds no controllers, so this
     * cache holds no animations.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts only server ticks that get past the screenshot, client and permakill early returns. A
     * value of 1 triggers the spawn actions and 1200 triggers removal.
     */
    public int lifeTicks = 0;
    /**
     * Set after the first sound, so the cave noise plays at most once for each entity instance.
     */
    private boolean playedCaveNoise = false;

    public ForgottenChaseEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Every instance is built holding the same fixed item in its main hand.
        method_5673(class_1304.field_6173, new class_1799(class_1802.field_8403));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        if (stack.method_31574(ModItems.LOST_CRUCIFIX)) {
            // The permakill is recorded only on the server. The key must match the one checked in
            // the tick method, or that check will never discard this entity.
            if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
                PermakillManager.permakill(serverPlayer, this, "forgotten_chase");
            }
            // Returns success on both sides for the crucifix, so the default interaction below is
            // skipped for that item.
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected void method_5959() {
        // Lower numbers have higher priority. The custom chase goal at 2 comes before the melee
        // attack goal at 3, and it keeps running while the target is alive.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1352() {
            @Override
            public boolean method_6264() {
                // Only needs a living target, with no distance limit. The tick method resets the
                // target to the nearest player every tick, so this goal keeps running during a
                // chase.
                return ForgottenChaseEntity.this.method_5968() != null && ForgottenChaseEntity.this.method_5968().method_5805();
            }

            @Override
            public void method_6268() {
                class_1309 target = ForgottenChaseEntity.this.method_5968();
                if (target == null) return;

                // Always chase
                ForgottenChaseEntity.this.method_5942().method_6335(target, 1.0D);
                // Besides the path set above, whenever this navigation check is false the move
                // control is also aimed straight at the target's exact coordinates at the same
                // speed, 1.0.
                if (!ForgottenChaseEntity.this.method_5942().method_23966()) {
                    ForgottenChaseEntity.this.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), 1.0D);
                }

                // Relative physical breaching
                class_243 targetVec = target.method_19538().method_1020(ForgottenChaseEntity.this.method_19538());
                // The flat unit direction to the target. If the target is directly above or below,
                // the flat vector has zero length and the probe positions fall back onto the
                // entity's own position.
                class_243 horizontalDir = new class_243(targetVec.field_1352, 0, targetVec.field_1350).method_1029();
                // Perpendicular to the flat direction in the horizontal plane. For a facing of
                // (1,0,0) this gives (0,0,1).
                class_243 rightDir = new class_243(-horizontalDir.field_1350, 0, horizontalDir.field_1352).method_1029();

                // Clear a small wide path in front of the chase
                for (int y = 0; y <= 1; y += 1) {
                    // Samples offsets of -0.8, 0.0 and 0.8 across the facing, 1.2 blocks ahead, at
                    // feet and body height. That gives up to six positions each tick.
                    for (double x = -0.8; x <= 0.8; x += 0.8) {
                        class_2338 p = class_2338.method_49638(ForgottenChaseEntity.this.method_19538()
                                .method_1019(horizontalDir.method_1021(1.2))
                                .method_1019(rightDir.method_1021(x))
                                .method_1031(0, y, 0));
                        class_2680 bs = ForgottenChaseEntity.this.method_37908().method_8320(p);
                        // Skips air and any block whose hardness is negative, which is how
                        // unbreakable blocks report themselves. The false argument breaks the
                        // block without drops.
                        if (!bs.method_26215() && bs.method_26214(ForgottenChaseEntity.this.method_37908(), p) >= 0) {
                            ForgottenChaseEntity.this.method_37908().method_8651(p, false, ForgottenChaseEntity.this);
                        }
                    }
                }
                
                // The height difference from the unnormalized target vector. Within ±0.5 blocks
                // only the six forward positions are cleared.
                double dy = targetVec.field_1351;
                if (dy > 0.5) {
                    // Clear above the head and ahead at head height
                    class_2338 headPos = ForgottenChaseEntity.this.method_24515().method_10086(2);
                    // The head-height position 1.2 blocks ahead, two blocks up. Clearing it and
                    // the block directly above lets the entity step up toward a higher target.
                    class_2338 forwardHeadPos = class_2338.method_49638(ForgottenChaseEntity.this.method_19538().method_1019(horizontalDir.method_1021(1.2)).method_1031(0, 2, 0));
                    class_2680 bsH = ForgottenChaseEntity.this.method_37908().method_8320(headPos);
                    if (!bsH.method_26215() && bsH.method_26214(ForgottenChaseEntity.this.method_37908(), headPos) >= 0) {
                        ForgottenChaseEntity.this.method_37908().method_8651(headPos, false, ForgottenChaseEntity.this);
                    }
                    class_2680 bsFH = ForgottenChaseEntity.this.method_37908().method_8320(forwardHeadPos);
                    if (!bsFH.method_26215() && bsFH.method_26214(ForgottenChaseEntity.this.method_37908(), forwardHeadPos) >= 0) {
                        ForgottenChaseEntity.this.method_37908().method_8651(forwardHeadPos, false, ForgottenChaseEntity.this);
                    }
                } else if (dy < -0.5) {
                    // Dig down ahead when the target is lower
                    class_2338 floorPos = class_2338.method_49638(ForgottenChaseEntity.this.method_19538().method_1019(horizontalDir.method_1021(1.2)).method_1031(0, -1, 0));
                    // The block under the forward position is removed so the entity can drop
                    // toward a target more than half a block below.
                    class_2680 bsF = ForgottenChaseEntity.this.method_37908().method_8320(floorPos);
                    if (!bsF.method_26215() && bsF.method_26214(ForgottenChaseEntity.this.method_37908(), floorPos) >= 0) {
                        ForgottenChaseEntity.this.method_37908().method_8651(floorPos, false, ForgottenChaseEntity.this);
                    }
                }
                
                // Turn certain blocks underfoot into an inactive remnant
                class_2338 floor = ForgottenChaseEntity.this.method_24515().method_10074();
                class_2680 floorState = ForgottenChaseEntity.this.method_37908().method_8320(floor);
                // Replaces the block under the entity's feet every goal tick if it is one of these
                // four types, so the path it walks leaves remnant blocks behind.
                if (floorState.method_27852(class_2246.field_10382) || floorState.method_27852(class_2246.field_10422) || floorState.method_27852(class_2246.field_9993) || floorState.method_27852(class_2246.field_10376)) {
                    ForgottenChaseEntity.this.method_37908().method_8501(floor, ModBlocks.INACTIVE_REMNANT.method_9564());
                }
            }
        });
        // The melee attack goal at priority 3 handles hits. The teleport on contact happens in the
        // tick method.
        this.field_6201.method_6277(3, new class_1366(this, 1.0D, false));
        
        // Target players
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * The health and damage values match the hearts noted. The 256 follow range matches the
     * 256-block player search in the tick method.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0) // 50 Hearts
                .method_26868(class_5134.field_23719, 0.33D)
                .method_26868(class_5134.field_23721, 10.0D) // 5 Hearts
                .method_26868(class_5134.field_23717, 256.0D);
    }

    /**
     * Rejects every damage source, so no amount of damage ever counts.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Totally unable to take damage
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public boolean method_5655() {
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This runs before the client-side return, so screenshot and stare modes apply on both
        // sides and replace all other behaviour for that tick.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }
        if (this.method_37908().field_9236) return;
        
        // Checked every server tick, so a permakill recorded anywhere removes this entity on its
        // next tick.
        if (PermakillManager.isPermakilledGlobally(this.method_5682(), "forgotten_chase")) {
            this.method_31472();
            return;
        }

        // Retargets to the nearest player within 256 blocks every tick. Any target chosen by the
        // targeting goal is overwritten.
        class_1657 target = this.method_37908().method_18460(this, 256.0D);
        if (target != null) {
            this.method_5980(target);
        }

        // Particles every 10 ticks
        if (this.field_6012 % 10 == 0 && this.method_37908() instanceof class_3218 serverWorld) {
            // The age counter goes up every tick, so this fires once every ten ticks and scatters
            // five particles within 0.5 blocks around a point one block above the feet.
            serverWorld.method_14199(class_2398.field_11233, 
                this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 5, 0.5, 0.5, 0.5, 0.0D);
        }

        lifeTicks++;

        // Broadcast one random line on the first tick
        if (lifeTicks == 1) {
            // The broadcast happens only if a server player was found on the first counted tick.
            // The clearing below runs either way.
            if (target instanceof class_3222 serverPlayer) {
                String[] messages = {
                    "\"please help me\"", 
                    "\"there's nothing to be afraid of\"", 
                    "\"why?\""
                };
                // Picks a uniform index from 0 to 2, so each of the three lines has a one-in-three
                // chance.
                String chosen = messages[this.method_37908().field_9229.method_43048(messages.length)];
                // Runs a tellraw to all players with the server's own command source. The chosen
                // string already carries its quote marks, so it forms a valid JSON text.
                serverPlayer.method_5682().method_3734().method_44252(
                    serverPlayer.method_5682().method_3739(),
                    "tellraw @a " + chosen
                );
            }
            
            // Clear space around the spawn point
            class_2338 center = this.method_24515();
            // Covers a 5x5 horizontal area from the entity's block up to four blocks above, which
            // is 125 positions. It uses the same hardness and no-drop rules as the chase goal.
            for (int x = -2; x <= 2; x++) {
                for (int y = 0; y <= 4; y++) {
                    for (int z = -2; z <= 2; z++) {
                        class_2338 p = center.method_10069(x, y, z);
                        class_2680 bs = this.method_37908().method_8320(p);
                        if (!bs.method_26215() && bs.method_26214(this.method_37908(), p) >= 0) {
                            this.method_37908().method_8651(p, false, this);
                        }
                    }
                }
            }
        }

        // Despawn after 60 seconds (1200 ticks)
        if (lifeTicks >= 1200) {
            // At 20 ticks per second, 1200 ticks is 60 seconds. The rest of this tick still runs
            // after the entity is discarded.
            this.method_31472();
        }

        // Chasing sound trigger
        if (target != null && !playedCaveNoise) {
            // The sound plays at the entity's position at volume 5.0 the first time the target is
            // within 15 blocks.
            if (this.method_5739(target) <= 15.0) {
                this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15251, 5.0f, 1.0f);
                playedCaveNoise = true;
            }
        }

        // Teleport the player away when reaching them
        if (target instanceof class_3222 serverPlayer) {
            // Within 2 blocks the player is teleported and the entity removed in the same tick, so
            // each chaser reaches a player at most once.
            if (this.method_5739(target) < 2.0) {
                RandomDimensionTeleporter.teleport(serverPlayer);
                this.method_31472();
            }
        }
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
