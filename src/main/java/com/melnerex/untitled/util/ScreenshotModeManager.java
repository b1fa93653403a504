/*
 * Holds two global flags and freezes one mob per call. apply stops the mob's path, movement
 * inputs, horizontal velocity and target, and in stare mode also turns it toward the nearest
 * player. The flags are plain mutable statics, read afresh on each call.
 */
package com.melnerex.untitled.util;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ScreenshotModeManager {
    public static boolean isScreenshotMode = false;
    public static boolean isStareMode = false;

    public static void apply(class_1308 mob) {
        mob.method_5942().method_6340();
        mob.method_5930(0.0F);
        mob.method_5976(0.0F);
        mob.method_5938(0.0F);
        // The vertical velocity is kept, so a frozen mob can still fall.
        mob.method_18800(0, mob.method_18798().field_1351, 0);
        mob.method_5980(null);

        if (isStareMode) {
            class_3222 closest = null;
            double closestDist = Double.MAX_VALUE;
            // Players are searched only on a server world; elsewhere closest stays null and the
            // mob is not turned.
            if (mob.method_37908() instanceof class_3218 sw) {
                for (class_3222 p : sw.method_18456()) {
                    // Squared distance is enough for finding the smallest distance and needs no
                    // square root.
                    double d = p.method_5858(mob);
                    if (d < closestDist) {
                        closestDist = d;
                        closest = p;
                    }
                }
            }
            if (closest != null) {
                double dx = closest.method_23317() - mob.method_23317();
                double dz = closest.method_23321() - mob.method_23321();
                // Yaw 0 faces +z: a player at dx 0, dz 5 gives atan2 = 90°, minus 90 = 0; at dx 5,
                // dz 0 it gives -90.
                float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90f;
                mob.method_36456(yaw);
                mob.method_5847(yaw);
                mob.method_5636(yaw);
                mob.method_5988().method_6226(closest, 90f, 90f);
            }
        }
    }
}
