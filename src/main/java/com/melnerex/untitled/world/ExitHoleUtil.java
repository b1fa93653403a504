/*
 * Decides where exit holes lie in the X/Z plane and how far a block is from one. Holes come from
 * two sources. The first is twelve fixed centers built from dist, at (±dist, ±dist), (±dist, 0),
 * (0, ±dist), (±2·dist, 0) and (0, ±2·dist). The second is at most one random center per 16-block
 * chunk, at the chunk's middle block, present when a Random seeded from the chunk coordinates
 * gives a first double below prob. Every method rebuilds the same list and the same seed, so all
 * of them agree on the holes for a given dist and prob, and none keeps any state.
 */
package com.melnerex.untitled.world;

import java.util.Random;

public class ExitHoleUtil {
    /**
     * GraveyardGenerator passes 0.005 instead of this 0.06. The same seed gives the same first
     * double, so the 0.06 set of random holes holds every 0.005 hole and more besides.
     */
    public static boolean isExitHole(int worldX, int worldZ, int dist) {
        return isExitHole(worldX, worldZ, dist, 0.06);
    }

    /**
     * Matches any block within one block of a center on both axes, a 3 by 3 square. For dist 400,
     * x 399 to 401 with z -1 to 1 hits the fixed center (400, 0).
     */
    public static boolean isExitHole(int worldX, int worldZ, int dist, double prob) {
        // Predefined global holes
        int[][] points = {
            {dist, dist}, {-dist, dist}, {dist, -dist}, {-dist, -dist},
            {dist, 0}, {-dist, 0}, {0, dist}, {0, -dist},
            {dist * 2, 0}, {-dist * 2, 0}, {0, dist * 2}, {0, -dist * 2}
        };

        for (int[] p : points) {
            if (Math.abs(worldX - p[0]) <= 1 && Math.abs(worldZ - p[1]) <= 1) {
                return true;
            }
        }

        // Random holes seeded by chunk
        int chunkX = worldX >> 4;
        int chunkZ = worldZ >> 4;

        // The seed comes only from the chunk pair, so repeated calls reproduce the same answer.
        // Because the shift floors, x -1 falls in chunk -1, not chunk 0.
        Random rnd = new Random(chunkX * 3121L ^ chunkZ * 115239L);
        if (rnd.nextDouble() < prob) {
            // Potential hole in this chunk, at the chunk center
            int targetX = chunkX * 16 + 8;
            int targetZ = chunkZ * 16 + 8;
            // Chunk 2 gives target 40, and its square of 39 to 41 stays inside blocks 32 to 47.
            // Checking only the block's own chunk is therefore enough.
            if (Math.abs(worldX - targetX) <= 1 && Math.abs(worldZ - targetZ) <= 1) {
                return true;
            }
        }

        return false;
    }
    
    public static boolean isExactExitHoleCenter(int worldX, int worldZ, int dist) {
        return isExactExitHoleCenter(worldX, worldZ, dist, 0.06);
    }

    /**
     * Uses the same two sources as isExitHole but requires exact equality, so each hole has one
     * center block instead of nine.
     */
    public static boolean isExactExitHoleCenter(int worldX, int worldZ, int dist, double prob) {
        // Predefined global holes
        int[][] points = {
            {dist, dist}, {-dist, dist}, {dist, -dist}, {-dist, -dist},
            {dist, 0}, {-dist, 0}, {0, dist}, {0, -dist},
            {dist * 2, 0}, {-dist * 2, 0}, {0, dist * 2}, {0, -dist * 2}
        };

        for (int[] p : points) {
            if (worldX == p[0] && worldZ == p[1]) {
                return true;
            }
        }

        // Random holes seeded by chunk
        int chunkX = worldX >> 4;
        int chunkZ = worldZ >> 4;

        Random rnd = new Random(chunkX * 3121L ^ chunkZ * 115239L);
        if (rnd.nextDouble() < prob) {
            int targetX = chunkX * 16 + 8;
            int targetZ = chunkZ * 16 + 8;
            if (worldX == targetX && worldZ == targetZ) {
                return true;
            }
        }

        return false;
    }

    // Returns the distance to the nearest hole center
    public static double getDistToNearestExit(int worldX, int worldZ, int dist) {
        return getDistToNearestExit(worldX, worldZ, dist, 0.06);
    }

    /**
     * Takes the least Euclidean distance over the twelve fixed centers and over the random centers
     * of the 3 by 3 chunks around the block. Random holes farther out are not seen. The fixed
     * centers are always measured, so Double.MAX_VALUE never survives. For (0, 0) with dist 400
     * and no random hole nearby, the result is 400, from (400, 0).
     */
    public static double getDistToNearestExit(int worldX, int worldZ, int dist, double prob) {
        double min = Double.MAX_VALUE;
        
        // Predefined global holes
        int[][] points = {
            {dist, dist}, {-dist, dist}, {dist, -dist}, {-dist, -dist},
            {dist, 0}, {-dist, 0}, {0, dist}, {0, -dist},
            {dist * 2, 0}, {-dist * 2, 0}, {0, dist * 2}, {0, -dist * 2}
        };

        for (int[] p : points) {
            double d = Math.sqrt(Math.pow(worldX - p[0], 2) + Math.pow(worldZ - p[1], 2));
            if (d < min) min = d;
        }

        // Check random holes in nearby chunks
        int cx = worldX >> 4;
        int cz = worldZ >> 4;

        // Look at 3x3 chunks around the position to find potential holes
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int testCx = cx + dx;
                int testCz = cz + dz;
                
                // Copy of logic from isExitHole
                Random rnd = new Random(testCx * 3121L ^ testCz * 115239L);
                // Must stay identical to the seed and test in isExitHole, so that distances refer
                // to the same holes that isExitHole reports.
                if (rnd.nextDouble() < prob) {
                    int targetX = testCx * 16 + 8;
                    int targetZ = testCz * 16 + 8;
                    double d = Math.sqrt(Math.pow(worldX - targetX, 2) + Math.pow(worldZ - targetZ, 2));
                    if (d < min) min = d;
                }
            }
        }
        
        return min;
    }
    
    /**
     * Runs the same search as getDistToNearestExit but returns the winning center as a new {x, z}
     * array. The comparison is strict and fixed centers are checked first, so a tie keeps the
     * fixed center. The {0, 0} start is always replaced by the first fixed center.
     */
    public static int[] getNearestExitCenter(int worldX, int worldZ, int dist, double prob) {
        double min = Double.MAX_VALUE;
        int[] center = new int[] {0, 0};
        
        // Predefined global holes
        int[][] points = {
            {dist, dist}, {-dist, dist}, {dist, -dist}, {-dist, -dist},
            {dist, 0}, {-dist, 0}, {0, dist}, {0, -dist},
            {dist * 2, 0}, {-dist * 2, 0}, {0, dist * 2}, {0, -dist * 2}
        };

        for (int[] p : points) {
            double d = Math.sqrt(Math.pow(worldX - p[0], 2) + Math.pow(worldZ - p[1], 2));
            if (d < min) {
                min = d;
                center[0] = p[0];
                center[1] = p[1];
            }
        }

        // Check random holes in nearby chunks
        int cx = worldX >> 4;
        int cz = worldZ >> 4;

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int testCx = cx + dx;
                int testCz = cz + dz;
                
                Random rnd = new Random(testCx * 3121L ^ testCz * 115239L);
                if (rnd.nextDouble() < prob) {
                    int targetX = testCx * 16 + 8;
                    int targetZ = testCz * 16 + 8;
                    double d = Math.sqrt(Math.pow(worldX - targetX, 2) + Math.pow(worldZ - targetZ, 2));
                    if (d < min) { 
                        min = d;
                        center[0] = targetX;
                        center[1] = targetZ;
                    }
                }
            }
        }
        return center;
    }
}
