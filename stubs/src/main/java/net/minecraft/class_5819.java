// Stand-in for Minecraft's util.math.random.Random (yarn Random), over java.util.Random.
package net.minecraft;

/**
 * Draws come from a java.util.Random via source(), which the game's Random lacks.
 */
public interface class_5819 {
    java.util.Random source();

    static class_5819 method_43047() { return method_43049(System.nanoTime()); } // create

    static class_5819 method_43049(long seed) { // create
        java.util.Random r = new java.util.Random(seed);
        return () -> r;
    }

    default boolean method_43056() { return source().nextBoolean(); } // nextBoolean
    default double method_43058() { return source().nextDouble(); } // nextDouble
    default float method_43057() { return source().nextFloat(); } // nextFloat
    default double method_43059() { return source().nextGaussian(); } // nextGaussian
    default int method_43048(int bound) { return source().nextInt(bound); } // nextInt
    default long method_43055() { return source().nextLong(); } // nextLong
}
