/*
 * Spawns one Draft entity near a server player. It tries up to 30 random points on a ring 15 to 30
 * blocks out, lifts each to the top of its heightmap column, and takes the first whose block below
 * is not air. The entity is placed at that point with the tag "draft_event_spawn", and a sound
 * plays there. If all 30 tries land above air, nothing spawns and no sound plays.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.DraftEntity;
import com.melnerex.untitled.entity.ModEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DraftSpawnManager {

    /**
     * Spawns a Draft on solid ground 15 to 30 blocks away from the player.
     *
     * @param player   The target player.
     */
    public static void startEvent(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        class_2338 validPos = null;
        for (int i = 0; i < 30; i++) {
            double angle = world.field_9229.method_43058() * 2.0 * Math.PI;
            // The angle covers a full turn and the distance falls in [15, 30). The int casts
            // truncate toward zero, so offsets are whole blocks.
            double distance = 15.0 + world.field_9229.method_43058() * 15.0;
            int rx = playerPos.method_10263() + (int) (Math.cos(angle) * distance);
            int rz = playerPos.method_10260() + (int) (Math.sin(angle) * distance);

            // Only x and z matter, because the heightmap lookup replaces y 0 with the column's
            // top.
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13203, new class_2338(rx, 0, rz));

            // Stops at the first success. The block under the surface position must not be air,
            // otherwise that attempt is discarded.
            if (!world.method_8320(surface.method_10074()).method_26215()) {
                validPos = surface;
                break;
            }
        }

        if (validPos != null) {
            DraftEntity draft = ModEntities.DRAFT.method_5883(world);
            if (draft != null) {
                // The +0.5 centres the entity on the block, with yaw and pitch 0.
                draft.method_5808(validPos.method_10263() + 0.5, validPos.method_10264(), validPos.method_10260() + 0.5, 0, 0);
                draft.method_5752().add("draft_event_spawn");
                world.method_8649(draft);
                world.method_8396(null, validPos, class_3417.field_14564.comp_349(), class_3419.field_15256, 5.0f, 1.0f);
            }
        }
    }
}
