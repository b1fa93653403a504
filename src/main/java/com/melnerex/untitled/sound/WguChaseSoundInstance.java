/*
 * Client-only repeating chase sound tied to a WorldGenUtilEntity. It is moved to the entity's
 * position every tick and ends itself as soon as the entity is missing, removed or reports it is
 * not chasing.
 */
package com.melnerex.untitled.sound;

import com.melnerex.untitled.entity.WorldGenUtilEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class WguChaseSoundInstance extends class_1101 {
    private final WorldGenUtilEntity entity;

    public WguChaseSoundInstance(WorldGenUtilEntity entity) {
        // Plays WGU_CHASE, repeating with no delay, at volume 0.8 and pitch 1.0, in a different
        // sound category from the ERROR01 sound.
        super(ModSounds.WGU_CHASE, class_3419.field_15256, class_1113.method_43221());
        this.entity = entity;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.8f;
        this.field_5441 = 1.0f;
    }

    @Override
    public void method_16896() {
        // The conditions are tested left to right, so the null check keeps the later calls from
        // running on a missing entity.
        if (entity == null || entity.method_31481() || !entity.isChasingClient()) {
            this.method_24876();
            return;
        }

        this.field_5439 = (float) entity.method_23317();
        this.field_5450 = (float) entity.method_23318();
        this.field_5449 = (float) entity.method_23321();
    }
}
