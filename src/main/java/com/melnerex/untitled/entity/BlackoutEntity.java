/*
 * Defines a short-lived mob that lasts up to 600 server ticks and vanishes with a sound once the
 * nearest player within 30 blocks looks toward it with line of sight. Screenshot or stare mode
 * takes over its tick on both sides and stops its age from advancing.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.util.ScreenshotModeManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BlackoutEntity extends class_1314 {

    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    private int ageTicks = 0;

    public BlackoutEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (ScreenshotModeManager.isScreenshotMode || ScreenshotModeManager.isStareMode) {
            ScreenshotModeManager.apply(this);
            return;
        }

        if (this.method_37908().method_8608()) return;

        // Counted only on the server and outside screenshot or stare mode; discard happens on the
        // 601st counted tick.
        this.ageTicks++;
        // Only live for 30 seconds (600 ticks)
        if (this.ageTicks > 600) {
            this.method_31472();
            return;
        }

        class_1657 player = this.method_37908().method_18460(this, 30.0);
        if (player != null) {
            // Vanish if seen
            class_243 look = player.method_5828(1.0F).method_1029();
            class_243 toEntity = this.method_19538().method_1020(player.method_19538()).method_1029();
            // Two unit vectors, so the dot product is the cosine of the angle between them: above
            // 0.1 means within about 84 degrees of the look direction, measured from the feet.
            double dot = look.method_1026(toEntity);
            
            if (this.method_6057(player) && dot > 0.1) {
                // A null excluded player sends the sound to everyone nearby, played at the
                // player's block rather than at the entity.
                this.method_37908().method_8396(null, player.method_24515(), class_3417.field_14726, class_3419.field_15251, 1.5F, 1.0F);
                this.method_31472();
            }
        }
    }
}
