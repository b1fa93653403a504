// Stand-in for Minecraft's world.Heightmap (yarn Heightmap): which blocks count as the surface.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public static enum class_2903 {
        field_13194(s -> !s.method_26215()), // WORLD_SURFACE_WG
        field_13202(s -> !s.method_26215()), // WORLD_SURFACE
        field_13197(s -> s.method_26204().field_23155.collidable || s.method_26204().field_23155.fluid), // MOTION_BLOCKING
        field_13203(s -> (s.method_26204().field_23155.collidable || s.method_26204().field_23155.fluid) && !(s.method_26204() instanceof class_2397)); // MOTION_BLOCKING_NO_LEAVES

        private final Predicate<class_2680> blockPredicate;

        class_2903(Predicate<class_2680> blockPredicate) { this.blockPredicate = blockPredicate; }

        public Predicate<class_2680> method_16402() { return this.blockPredicate; } // getBlockPredicate
    }
}
