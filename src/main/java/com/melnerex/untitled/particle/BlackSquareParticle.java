/*
 * A client-only particle that takes one sprite, tints it black and draws it on the opaque sheet.
 * The factory builds one particle for each spawn of a simple particle type and passes only the
 * position on.
 */
package com.melnerex.untitled.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * The black square BufferEntity leaves where it passes: it stays where it was spawned, does not
 * fall, and is gone after 20 ticks.
 */
@Environment(EnvType.CLIENT)
public class BlackSquareParticle extends class_4003 {

    protected BlackSquareParticle(class_638 world, double x, double y, double z, class_4002 spriteProvider) {
        super(world, x, y, z);
        // Setting red, green and blue to zero multiplies the sprite's colours down to black.
        this.field_3861 = 0.0F;
        this.field_3842 = 0.0F;
        this.field_3859 = 0.0F;
        this.field_3844 = 0.0F;
        this.field_3847 = 20;
        // Takes a single sprite from the provider once, when the particle is spawned.
        this.method_18140(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        // The opaque sheet does no blending with whatever is behind the square.
        return class_3999.field_17828;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z,
                double velocityX, double velocityY, double velocityZ) {
            // The three velocity arguments are dropped.
            return new BlackSquareParticle(world, x, y, z, this.spriteProvider);
        }
    }
}
