// Stand-in for Minecraft's world.WorldView (yarn WorldView): chunks and surface heights, worked out from the blocks.
package net.minecraft;

public interface class_4538 extends class_1941, class_1924 {
    default class_2791 method_22350(class_2338 pos) { return null; } // getChunk

    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) { // getTopPosition
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    /** One above the highest block the heightmap counts, or the bottom when the column has none. */
    default int method_8624(class_2902.class_2903 heightmap, int x, int z) { // getTopY
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (heightmap.method_16402().test(method_8320(pos.method_10103(x, y, z)))) return y + 1;
        }
        return method_31607();
    }

    default boolean method_22340(class_2338 pos) { return true; } // isChunkLoaded
    default boolean method_8608() { return false; } // isClient
}
