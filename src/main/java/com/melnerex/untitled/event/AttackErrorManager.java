package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ErrorWguEntity;
import com.melnerex.untitled.entity.ModEntities;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

/**
 * Places two blocks at a log seen by the player that has another log above it, then spawns an
 * entity next to them.
 */
public class AttackErrorManager {
    public static void startEvent(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        // Get player's viewing direction
        class_243 lookVec = player.method_5828(1.0f).method_1029();

        // Find the best log within a 30-block radius
        class_2338 bestPos = null;
        double bestScore = -Double.MAX_VALUE; // Use a score to prioritize direction then distance
        int radius = 30;

        // One call tests 61^3 = 226,981 positions.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;

                    class_243 dirToLog = new class_243(x, y, z).method_1029();
                    double dot = lookVec.method_1026(dirToLog);

                    // 0.5 only gates the block lookup. A log scores only if the dot is above 0.6,
                    // roughly within 53 degrees of the look direction.
                    if (dot > 0.5) { // Within a cone of about 60 degrees from the view direction
                        class_2338 pos = playerPos.method_10069(x, y, z);
                        class_2680 state = world.method_8320(pos);

                        if (state.method_26164(class_3481.field_15475)) {
                            // Require a second log directly above it
                            if (world.method_8320(pos.method_10084()).method_26164(class_3481.field_15475) && dot > 0.6) {
                                // Score based on direction alignment and distance
                                // Higher dot product is better (more "center" of view)
                                // Shorter distance is better
                                double distance = Math.sqrt(pos.method_10262(playerPos));
                                // Distance dominates. A dot of 0.9 at 5 blocks scores -10, and a
                                // dot of 1.0 at 6 blocks scores -20, so one block closer outweighs
                                // 0.2 of alignment.
                                double score = (dot * 100.0) - (distance * 20.0);

                                if (score > bestScore) {
                                    bestScore = score;
                                    bestPos = pos;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (bestPos == null) {
            // The fallback is 5 blocks ahead along the horizontal look (the yaw, so a look straight up
            // or down still points somewhere), at the same y. The cast truncates, so an x of 0.15
            // gives 0, but one of x and z is always at least 0.7 and gives 3 or more.
            class_243 ahead = class_243.method_1030(0.0f, player.method_36454());
            bestPos = playerPos.method_10069((int)(ahead.field_1352 * 5), 0, (int)(ahead.field_1350 * 5));
        }

        // Both blocks overwrite the lower log and the one above it.
        world.method_8652(bestPos, class_2246.field_9987.method_9564(), 3);
        world.method_8652(bestPos.method_10084(), class_2246.field_9987.method_9564(), 3);
        ErrorWguEntity entity = ModEntities.ERROR_WGU.method_5883(world);
        if (entity != null) {
            // The entity stands one block over in +x from that column, at its base y.
            entity.method_5808(bestPos.method_10263() + 1.5, bestPos.method_10264(), bestPos.method_10260() + 0.5, 0, 0);
            world.method_8649(entity);
        }

    }
}
