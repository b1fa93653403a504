/*
 * A short-lived, gravity-free entity that, on each of its 18 counted server ticks, turns the
 * nearest player within 16 blocks to face it by sending that player a position-and-look packet. It
 * is then discarded.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.util.ScreenshotModeManager;

import java.util.Collections;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2708;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class InfdevEntity extends class_1588 {

    private int lifeTicks = 0;

    public InfdevEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Turned off at construction so it hangs in place. Its movement speed attribute is also 0.
        this.method_5875(true);
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }
        if (this.method_37908().field_9236) return;

        lifeTicks++;
        // Ticks 1 to 18 aim the view. On the tick the counter reaches 19, the entity is discarded
        // before any packet is sent.
        if (lifeTicks > 18) { // 18 ticks
            this.method_31472();
            return;
        }

        class_1657 player = this.method_37908().method_18460(this, 16.0D);
        if (player instanceof class_3222 serverPlayer) {
            double dx = this.method_23317() - serverPlayer.method_23317();
            double dy = (this.method_23318() + 1.0D) - serverPlayer.method_23320(); // From one block above the feet to the player's eyes
            double dz = this.method_23321() - serverPlayer.method_23321();
            double distance = Math.sqrt(dx * dx + dz * dz);
            
            // The minus 90 matches the game's yaw, where 0 faces +z. An entity 5 blocks toward +z
            // (dx 0, dz 5) gives atan2 of 90 degrees, so the yaw is 0.
            float targetYaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            // Negated because positive pitch looks down. With dy 1 and horizontal distance 1 the
            // pitch is -45, which looks up. The empty flag set makes every value absolute, so the
            // player's current position is sent back unchanged.
            float targetPitch = (float)(-(Math.atan2(dy, distance) * (180.0 / Math.PI)));

            // Force the player's view towards this entity
            serverPlayer.field_13987.method_14364(new class_2708(
                    serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                    targetYaw, targetPitch, Collections.emptySet(), 0));
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0D) // 50 hearts
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }
}
