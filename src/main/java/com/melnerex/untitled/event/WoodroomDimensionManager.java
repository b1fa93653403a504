/*
 * Confines players in the woodroom dimension to a height band, and refreshes a status effect and
 * plays occasional door sounds for them on every tick. Each end-of-tick pass handles every player
 * in that dimension. Falling below Y -30 hands them to RandomDimensionTeleporter, and reaching Y 7
 * or higher moves them to Y 2 at odd-numbered block coordinates. teleportToWoodroom is the entry
 * point and only reports a chat message when the dimension is not loaded.
 */
package com.melnerex.untitled.event;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class WoodroomDimensionManager {

    public static final class_5321<class_1937> WOODROOM_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("untitled", "woodroom")
    );

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 world = server.method_3847(WOODROOM_DIM_KEY);
            if (world == null) return;

            // Iterates over a copy because teleporting a player can change this world's player
            // list during the loop.
            for (class_3222 player : new ArrayList<>(world.method_18456())) {
                // Check for falling below -30
                if (player.method_23318() < -30.0) {
                    RandomDimensionTeleporter.teleport(player);
                } else if (player.method_23318() >= 7.0) {
                    // The cast truncates toward zero, so -3.7 becomes -3; even values are then
                    // raised by one, so x 4 becomes 5 and x -4 becomes -3, leaving both
                    // coordinates odd.
                    int safeX = (int) player.method_23317();
                    int safeZ = (int) player.method_23321();
                    if (Math.abs(safeX) % 2 == 0) safeX++;
                    if (Math.abs(safeZ) % 2 == 0) safeZ++;
                    // Put them on a pillar
                    player.method_14251(world, safeX + 0.5, 2.0, safeZ + 0.5, player.method_36454(), player.method_36455());
                }

                // Keep the effect refreshed every tick
                player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false, true));

                // Distant randomized open/close door sounds
                if (world.field_9229.method_43048(120) == 0) {
                    // Reached about one tick in 120 per player; the sound source is placed at the
                    // player's Y.
                    class_2338 playPos = player.method_24515();
                    double angle = world.field_9229.method_43058() * 2 * Math.PI;
                    // The distance falls in [4, 22); the int casts truncate the x and z offsets
                    // toward zero.
                    double dist = 4.0 + world.field_9229.method_43058() * 18.0;
                    playPos = playPos.method_10069((int) (Math.cos(angle) * dist), 0, (int) (Math.sin(angle) * dist));

                    // Either door sound is picked with equal chance, at a volume of 1.5 to 2.5 and
                    // a pitch of 0.8 to 1.2.
                    class_3414 doorSound = world.field_9229.method_43056() ? class_3417.field_14664 : class_3417.field_14541;
                    world.method_8396(null, playPos, doorSound, class_3419.field_15256, 1.5f + world.field_9229.method_43057(), 0.8f + world.field_9229.method_43057() * 0.4f);
                }
            }
        });
    }

    public static void teleportToWoodroom(class_3222 player) {
        class_3218 world = player.method_5682().method_3847(WOODROOM_DIM_KEY);
        if (world == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'woodroom' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Fixed entry point at 3.5, 2.0, 3.5
        player.method_14251(world, 3.5, 2.0, 3.5, player.method_36454(), player.method_36455());
        PermakillManager.sendDimensionEntryMessage(player, "");
    }
}
