/*
 * Client-only repeating sound that follows an ErrorWguEntity. Each tick it copies the entity's
 * position into the sound, and it ends itself once the entity is missing, removed or no longer
 * chasing.
 */
package com.melnerex.untitled.sound;

import com.melnerex.untitled.entity.ErrorWguEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class Error01SoundInstance extends class_1101 {
    private final ErrorWguEntity entity;

    /**
     * Plays ERROR01, repeating with zero delay, at volume 1 and pitch 1.
     */
    public Error01SoundInstance(ErrorWguEntity entity) {
        super(ModSounds.ERROR01, class_3419.field_15251, class_1113.method_43221());
        this.entity = entity;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 1.0f;
        this.field_5441 = 1.0f;
    }

    @Override
    public void method_16896() {
        // The stop check runs before the position update, so a finished sound is never moved
        // again.
        if (entity == null || entity.method_31481() || !entity.isChasingClient()) {
            this.method_24876();
            return;
        }
        this.field_5439 = (float) entity.method_23317();
        this.field_5450 = (float) entity.method_23318();
        this.field_5449 = (float) entity.method_23321();
    }
}
