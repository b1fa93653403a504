package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

/**
 * Registers three listeners: end-of-tick teleports for queued sleepers, a bed block in dimensions
 * of the "untitled" namespace, and waking in the Overworld.
 */
public class BedSleepManager {

    private static final Random RANDOM = new Random();
    // Queue to hold players waiting to enter the buffer
    private static final List<class_3222> pendingBufferTeleports = new ArrayList<>();

    public static void register() {

        // Handle Delayed Buffer Teleportation
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Queued players move at the end of the server tick rather than inside the sleep
            // callback.
            if (!pendingBufferTeleports.isEmpty()) {
                for (class_3222 player : pendingBufferTeleports) {
                    BufferDimensionManager.teleportToBuffer(player);
                }
                // Cleared only after the loop, because changing the list while iterating it would
                // throw ConcurrentModificationException; teleportToBuffer must not add to this
                // list.
                pendingBufferTeleports.clear();
            }
        });

        // Prevent Sleeping in Beds in dimensions of the 'untitled' namespace
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.method_8320(hitResult.method_17777()).method_26164(class_3481.field_16443) &&
                world.method_27983().method_29177().method_12836().equals("untitled")) {

                // The message is sent only on the server, but both sides return the same result,
                // so client and server agree.
                if (!world.field_9236) {
                    player.method_7353(class_2561.method_43470("You may not rest now, this place is unstable."), true);
                }
                return class_1269.field_5812; // Cancels the interaction (stops sleeping)
            }
            return class_1269.field_5811;
        });

        // Intercept Sleep in Overworld (Chance to teleport)
        EntitySleepEvents.STOP_SLEEPING.register((entity, blockPos) -> {
            // STOP_SLEEPING fires after the player leaves the bed.
            if (entity instanceof class_3222 player && !player.method_37908().field_9236) {
                class_3218 world = player.method_51469();

                // Only apply to Overworld
                if (world.method_27983().method_29177().equals(class_1937.field_25179.method_29177())) {

                    // nextDouble is in [0, 1), so values below 0.75 give exactly a 75% chance.
                    double roll = RANDOM.nextDouble();

                    // 75% Chance (0.75)
                    if (roll < 0.75) {
                        // Instead of teleporting now, add to the queue to teleport at the end of the server tick
                        pendingBufferTeleports.add(player);
                    }
                }
            }
        });
    }
}
