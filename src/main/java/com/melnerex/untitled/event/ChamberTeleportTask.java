/*
 * Delays a player's move to the chamber dimension with a countdown driven by server ticks.
 * schedule queues a 100-tick ActiveTask in a shared static list. onTick walks that list each tick:
 * it drops tasks whose player has been removed, sends garbled chat on every tenth count, and calls
 * ChamberDimensionManager.teleportToChamber when the count runs out.
 */
package com.melnerex.untitled.event;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ChamberTeleportTask {

    private static final Random RANDOM = new Random();

    static class ActiveTask {
        class_3222 player;
        int ticksLeft;

        ActiveTask(class_3222 p, int t) {
            this.player = p;
            this.ticksLeft = t;
        }
    }

    private static final List<ActiveTask> activeTasks = new LinkedList<>();
    private static boolean registered = false;

    public static void schedule(MinecraftServer server, class_3222 player) {
        // The tick handler is added only on the first schedule call, so later calls only queue
        // tasks.
        if (!registered) {
            ServerTickEvents.END_SERVER_TICK.register(ChamberTeleportTask::onTick);
            registered = true;
        }
        // 100 ticks = 5 seconds
        activeTasks.add(new ActiveTask(player, 100));
    }

    private static void onTick(MinecraftServer server) {
        if (activeTasks.isEmpty()) return;

        Iterator<ActiveTask> it = activeTasks.iterator();
        while (it.hasNext()) {
            ActiveTask task = it.next();

            // Cleanup if player was removed (e.g. disconnected)
            if (task.player.method_31481()) {
                it.remove();
                continue;
            }

            // Send garbled text occasionally
            if (task.ticksLeft % 10 == 0) {
                // The check runs before the decrement, so messages go out at counts 100, 90, …,
                // 10, which makes ten lines per task.
                task.player.method_7353(class_2561.method_43470(generateGarbledText()), false);
            }

            task.ticksLeft--;

            // Time's up -> Execute Teleport
            if (task.ticksLeft <= 0) {
                // This is reached on the hundredth onTick after scheduling, when the count drops
                // from 1 to 0.
                ChamberDimensionManager.teleportToChamber(task.player);
                it.remove();
            }
        }
    }

    private static String generateGarbledText() {
        // The length is 20 to 49, and each character falls between codes 33 and 122.
        int length = 20 + RANDOM.nextInt(30);
        StringBuilder sb = new StringBuilder("§k"); // Obfuscated
        for (int i = 0; i < length; i++) {
            sb.append((char)(RANDOM.nextInt(90) + 33));
        }
        return sb.toString();
    }
}
