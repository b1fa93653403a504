/*
 * Runs an invulnerable flying mob that drifts toward the nearest player in a weaving path, strikes
 * once it gets within 1.5 blocks, then teleports 100 to 150 blocks away and waits out a cooldown.
 * Its method_6091 is empty, so all motion comes from method_5773. That method sets a velocity each
 * server tick and then applies it with method_5784. attackTimer is the only state carried between
 * ticks. On the client it also spawns the particle trail.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.particle.ModParticles;
import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class BufferEntity extends class_1307 {
    @Override
    public boolean method_5873(class_1297 entity, boolean force) { return false; } // Never mounts anything

    /**
     * Cooldown in ticks. The attack and the weaving chase both need it at 0, and it is set to 600
     * after each strike.
     */
    private int attackTimer = 0;

    public BufferEntity(class_1299<? extends class_1307> entityType, class_1937 world) { 
        super(entityType, world); 
        this.field_5960 = true; // NoClip
        this.method_5875(true); // Flying
    }

    /**
     * Flying and movement speed are both 0.5, and the follow range is 256, twice the 128-block
     * player search in method_5773.
     */
    public static class_5132.class_5133 createBufferAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 100.0D) // Max Health
            .method_26868(class_5134.field_23720, 0.5D)   // Flying Speed
            .method_26868(class_5134.field_23719, 0.5D)   // Movement Speed
            .method_26868(class_5134.field_23717, 256.0D); // Follow Range
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // Invulnerable
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    /** The mob moves itself once a tick in method_5773, so the inherited travel neither moves it again nor slows it. */
    @Override
    public void method_6091(class_243 movementInput) {
    }

    @Override
    public void method_5773() {
        // Screenshot or stare mode skips both the particles and the movement for the tick.
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        // Particle Trail (Client)
        if (method_37908().field_9236) {
            // Five particles per client tick, each offset within ±0.75 blocks on every axis around
            // the mob's mid-height.
            for(int i=0; i<5; i++) {
                double offsetX = (this.field_5974.method_43058() - 0.5) * 1.5;
                double offsetY = (this.field_5974.method_43058() - 0.5) * 1.5;
                double offsetZ = (this.field_5974.method_43058() - 0.5) * 1.5;
                method_37908().method_8406(ModParticles.BLACK_SQUARE, method_23317() + offsetX, method_23318() + method_17682() / 2.0 + offsetY, method_23321() + offsetZ, 0, 0, 0);
            }
        }

        if (method_37908().field_9236) return;

        // The countdown runs every server tick, with or without a target.
        if (attackTimer > 0) attackTimer--;

        class_1657 target = method_37908().method_18460(this, 128);
        if (target != null) {
            double distance = method_5739(target);
            // Within 1.5 blocks with the cooldown done: 4.0 damage, a status effect for 40 ticks
            // at amplifier 0, and a sound at the player.
            if (distance <= 1.5 && attackTimer <= 0) {
                // ATTACK
                target.method_5643(method_37908().method_48963().method_48831(), 4.0F);
                target.method_6092(new class_1293(class_1294.field_38092, 40, 0, false, false, true));
                method_37908().method_8396(null, target.method_24515(), class_3417.field_14726, class_3419.field_15251, 1.0F, 1.0F);
                // Teleport far away (Erratic) - Move to random position 100-150 blocks away
                double randomAngle = this.field_5974.method_43058() * 2 * Math.PI;
                // The horizontal distance is uniform in 100 to 150. For example, random values
                // 0.25 and 0.5 give an angle of π/2 and 125 blocks, so the new spot is 125 blocks
                // along +Z from the player.
                double farDist = 100.0 + (this.field_5974.method_43058() * 50.0);
                double newX = target.method_23317() + Math.cos(randomAngle) * farDist;
                double newZ = target.method_23321() + Math.sin(randomAngle) * farDist;
                // The height is the player's y plus up to 10 blocks either way.
                double newY = target.method_23318() + (this.field_5974.method_43058() - 0.5) * 20.0;
                method_20620(newX, newY, newZ);
                attackTimer = 600; // 30s Cooldown
            } else if (attackTimer <= 0) {
                // WAVE MOVEMENT (Sine Wave)
                class_243 toTarget = new class_243(
                    target.method_23317() - method_23317(), 
                    (target.method_23318() + target.method_18381(target.method_18376()) / 2.0) - method_23318(), 
                    target.method_23321() - method_23321()
                );
                // Normalized so that the speed factor alone sets the forward part of the step,
                // aiming at the target's y plus half of method_18381.
                toTarget = toTarget.method_1029();

                // Create a perpendicular vector for waving
                double time = field_6012 * 0.15; // Speed of wave
                // Side offset peaks at 0.5 blocks per tick; vertical bob peaks at 0.25.
                double waveAmplitude = 0.5; // Width of wave

                // Swapping x and z and negating one gives a horizontal vector at right angles to
                // the heading. For a heading along +X, (1,0,0), it is (0,0,1).
                class_243 sideVec = new class_243(-toTarget.field_1350, 0, toTarget.field_1352).method_1029(); // Right vector
                // With time = age × 0.15, one full side-to-side cycle takes 2π/0.15, about 42
                // ticks.
                class_243 waveOffset = sideVec.method_1021(Math.sin(time) * waveAmplitude);

                // Slight vertical bobbing
                class_243 upOffset = new class_243(0, Math.cos(time * 0.8) * waveAmplitude * 0.5, 0);

                // FAR AWAY CHASE SPEED BOOST
                double speed = (distance > 40.0) ? 0.45 : 0.25;
                // Forward speed is 0.45 beyond 40 blocks and 0.25 closer, plus the side and
                // vertical offsets. While the cooldown runs with a player nearby, this code sets
                // no new velocity.
                class_243 moveVec = toTarget.method_1021(speed).method_1019(waveOffset).method_1019(upOffset);

                method_18799(moveVec);
            }
        } else {
            // Idle drift
             method_18799(method_18798().method_1021(0.9)); // decay
        }

        // Applied every server tick in all branches, including the tick of the strike teleport.
        // The idle branch scales velocity by 0.9 per tick, so after 10 ticks about 0.35 of it
        // remains.
        method_5784(class_1313.field_6308, method_18798());

    }
}
