/*
 * Creates one simple particle type and registers it in the particle registry under the id
 * untitled:black_square once registerParticles is called.
 */
package com.melnerex.untitled.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 BLACK_SQUARE = FabricParticleTypes.simple();

    public static void registerParticles() {
        // The registry stores the same BLACK_SQUARE instance the field holds.
        class_2378.method_10230(class_7923.field_41180, new class_2960("untitled", "black_square"), BLACK_SQUARE);
    }
}
