/*
 * Runs a scripted pursuit on the server that is counted in ticks. From the first tick a player is
 * found by method_18460 within 128, attackTicks plays GLITCH_SUDDEN at 1, sets the synced CHASING
 * flag at 10, and from 11 onward applies two effects, paths toward the player and places
 * INACTIVE_REMNANT blocks when stuck. Once within 3.0 of the player the script hands over to
 * caughtTicks, which sends three caught-phase packets and then calls
 * MossDimensionManager.teleportToMoss and method_31472. The client side only reads CHASING, to
 * start ClientAttackErrorManager.playError01 once.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.block.ModBlocks;
import com.melnerex.untitled.event.ClientAttackErrorManager;
import com.melnerex.untitled.event.MossDimensionManager;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.ModSounds;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ErrorWguEntity extends class_1588 {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        // Returns false for every entity and every force value.
        return false;
    }

    /**
     * Server-side counter that advances only on ticks with a player in range and no catch yet, so
     * gaps with no player stretch the script.
     */
    private int attackTicks = 0;
    /**
     * Stays zero until the catch sets it to 1. After that it rises each tick: 1 sends phase 1, 20
     * sends phase 2, and any value from 120 sends phase 3 and ends the entity.
     */
    private int caughtTicks = 0;
    /**
     * Client-side latch, so playError01 starts once per instance even though CHASING stays true
     * for many ticks; nothing resets it.
     */
    private boolean clientSoundPlaying = false;
    /**
     * Synced boolean that the server writes with method_12778 and the client reads through
     * isChasingClient.
     */
    private static final class_2940<Boolean> CHASING = class_2945.method_12791(ErrorWguEntity.class,
            class_2943.field_13323);

    public ErrorWguEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5665(class_2561.method_43470("WorldGenUtil.Error"));
        this.method_5880(false);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers CHASING with false as its default, so the client reads false until the server
        // sets it at attack tick 10.
        this.field_6011.method_12784(CHASING, false);
    }

    public boolean isChasingClient() {
        return this.field_6011.method_12789(CHASING);
    }

    public static class_5132.class_5133 createErrorWguAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0) // Huge health
                .method_26868(class_5134.field_23719, 0.45); // Pretty fast
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_6087(class_1297 entity) {
        // Do not push away entities
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // While either flag is set, ScreenshotModeManager.apply takes over and neither counter
        // advances, freezing the script where it stands.
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // The client runs none of the attack logic; it only reacts to the synced flag.
        if (this.method_37908().field_9236) {
            if (this.isChasingClient() && !clientSoundPlaying) {
                clientSoundPlaying = true;
                ClientAttackErrorManager.playError01(this);
            }
            return;
        }

        // The nearest player is looked up again every server tick, so the target can change. With
        // nobody within 128, even a running catch sequence pauses.
        class_1657 target = this.method_37908().method_18460(this, 128.0);
        if (target == null)
            return;

        // Once caught, this branch replaces the chase. Ticks 2 to 19 and 21 to 119 only count up.
        if (caughtTicks > 0) {
            if (caughtTicks == 1) {
                if (target instanceof class_3222 sp) {
                    ServerPlayNetworking.send(sp, ModNetworkMessages.ATTACK_ERROR_CAUGHT_PHASE_1,
                            PacketByteBufs.empty());
                }
            } else if (caughtTicks == 20) {
                if (target instanceof class_3222 sp) {
                    ServerPlayNetworking.send(sp, ModNetworkMessages.ATTACK_ERROR_CAUGHT_PHASE_2,
                            PacketByteBufs.empty());
                }
            } else if (caughtTicks >= 120) {
                if (target instanceof class_3222 sp) {
                    ServerPlayNetworking.send(sp, ModNetworkMessages.ATTACK_ERROR_CAUGHT_PHASE_3,
                            PacketByteBufs.empty());
                    MossDimensionManager.teleportToMoss(sp);
                }
                // Runs at 120 even when the target is not a class_3222 and so received no packet
                // or teleport.
                this.method_31472();
            }
            caughtTicks++;
            return;
        }

        attackTicks++;

        if (attackTicks == 1) {
            // Sound only
            this.method_37908().method_8396(null, target.method_24515(), ModSounds.GLITCH_SUDDEN,
                    class_3419.field_15251, 10.0f, 1.0f);
        } else if (attackTicks == 10) {
            // Start chasing
            this.field_6011.method_12778(CHASING, true);
        } else if (attackTicks > 10) {
            // Apply effects to the target and chase it
            target.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, true));
            // Both effects last 60 ticks and are reapplied on every chase tick, so they never
            // lapse while the chase runs.
            target.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false, true));
            this.method_5942().method_6335(target, 1.0);

            // Catch the target when close enough
            double distanceToTarget = this.method_5739(target);
            // Worked case: at distance 2.9 this sets caughtTicks to 1, but the stuck-handling
            // below still runs this tick. Phase 1 goes out on the next tick.
            if (distanceToTarget <= 3.0) {
                caughtTicks = 1;
                this.field_6011.method_12778(CHASING, false);
                this.method_5942().method_6340();
                this.method_5648(true);
            }

            // Place blocks to reach the player if stuck
            if (this.field_5976 || this.method_5942().method_6357()) {
                // Example with the entity at y 64: a player at 66 takes the jump branch, a player
                // at 64.5 passes 64.5 ≥ 63 and takes the floor branch, and a player at 62 takes
                // the last branch, but only when method_6357 is true.
                if (target.method_23318() > this.method_23318() + 1.0) {
                    // Player is above: jump and place a remnant below
                    if (this.method_24828()) {
                        this.method_6043();
                    }

                    class_2338 posBelow = this.method_24515().method_10074();
                    // Accepts a cell for which either method_26215 or method_45474 is true; the
                    // floor branch below checks only method_45474.
                    if (this.method_37908().method_8320(posBelow).method_26215()
                            || this.method_37908().method_8320(posBelow).method_45474()) {
                        this.method_37908().method_8501(posBelow, ModBlocks.INACTIVE_REMNANT.method_9564());
                    }
                } else if (target.method_23318() >= this.method_23318() - 1.0) {
                    // Fill the floor in front of the entity towards the player
                    class_243 toPlayer = target.method_19538().method_1020(this.method_19538()).method_1029();
                    // Rounds the unit direction to one cell step. A player due +x gives offset (1,
                    // 0). At 45° the components are about 0.707 and round to 1, giving a diagonal.
                    // A component below 0.5 rounds to 0.
                    class_2338 frontPos = this.method_24515().method_10069((int) Math.round(toPlayer.field_1352), 0,
                            (int) Math.round(toPlayer.field_1350));

                    if (this.method_37908().method_8320(frontPos.method_10074()).method_45474()) {
                        this.method_37908().method_8501(frontPos.method_10074(),
                                ModBlocks.INACTIVE_REMNANT.method_9564());
                    }
                } else if (this.method_5942().method_6357()) {
                    // Player is below: move straight towards it
                    this.method_5962().method_6239(target.method_23317(), target.method_23318(),
                            target.method_23321(), 1.0);
                }
            }
        }
    }
}
