/*
 * Plays a scripted mining-and-collapse sound sequence heard by a single player. startEvent
 * registers the tick handler if needed, picks a point off to the player's left and queues an
 * AudioTask. onTick advances every queued task by one tick. Each task plays five impacts, then a
 * collapse, then three rubble sounds whose origin drifts, and is dropped after tick 100 or once
 * its player is removed. Tasks run independently, so overlapping events for the same player layer
 * their sounds.
 */
package com.melnerex.untitled.event;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

public class NearbyMiningManager {
    private static final Random RANDOM = new Random();
    /**
     * Both startEvent and register check this flag, so the tick handler is added only once.
     */
    private static boolean registered = false;

    private static class AudioTask {
        class_3222 player;
        int ticksElapsed;
        class_243 origin;
        int stepBase;

        AudioTask(class_3222 player, class_243 origin) {
            this.player = player;
            this.origin = origin;
            this.ticksElapsed = 0;
            this.stepBase = 0;
        }
    }

    /**
     * Finished tasks are removed through the iterator while the list is being walked.
     */
    private static final List<AudioTask> activeTasks = new LinkedList<>();

    public static void startEvent(class_3222 player) {

        if (!registered) {
            register();
        }


        class_243 pos = getGhostSoundPos(player);
        activeTasks.add(new AudioTask(player, pos));
    }

    public static void register() {
        if (registered) return;
        ServerTickEvents.END_SERVER_TICK.register(NearbyMiningManager::onTick);
        registered = true;
    }

    private static void onTick(MinecraftServer server) {
        if (activeTasks.isEmpty()) return;

        Iterator<AudioTask> it = activeTasks.iterator();
        while (it.hasNext()) {
            AudioTask task = it.next();
            
            if (task.player.method_31481()) {
                it.remove();
                continue;
            }

            // Post-increment means t starts at 0, and the stored count is one ahead for the next
            // tick.
            int t = task.ticksElapsed++;

            // Impact Sound
            if (t < 60 && t % 12 == 0) {
                playSound(task.player, class_3417.field_14658, task.origin, 0.6f, 0.8f + RANDOM.nextFloat() * 0.2f);
            }

            // Collapse
            if (t == 60) {
                playSound(task.player, class_3417.field_15026, task.origin, 0.8f, 0.8f + RANDOM.nextFloat() * 0.2f);
            }

            // Rubble
            if (t == 75 || t == 85 || t == 95) {
                // Each rubble step shifts the origin by up to ±0.5 in x and z, and the shifts add
                // up across the three steps.
                task.origin = task.origin.method_1031(RANDOM.nextFloat() - 0.5, 0, RANDOM.nextFloat() - 0.5);
                playSound(task.player, class_3417.field_14921, task.origin, 0.4f, 0.9f + RANDOM.nextFloat() * 0.2f);
            }

            // The task is removed on the tick where t is 101, so it lives for 102 ticks.
            if (t > 100) {
                it.remove();
            }
        }
    }

    private static void playSound(class_3222 player, class_3414 sound, class_243 pos, float volume, float pitch) {
        class_6880<class_3414> entry = class_6880.method_40223(sound);
        // The packet goes only to this player's connection, so other players hear nothing. The
        // seed comes from the player's world random.
        player.field_13987.method_14364(new class_2767(
            entry, class_3419.field_15245, pos.field_1352, pos.field_1351, pos.field_1350, volume, pitch,
            player.method_37908().method_8409().method_43055()
        ));
    }

    private static class_243 getGhostSoundPos(class_3222 player) {
        float baseYaw = player.method_36454();
        // Subtracting 80 to 110 degrees from yaw turns the direction to the player's left. With dx
        // = -sin and dz = cos, a yaw of 0 minus 90 gives dx = dist and dz = 0.
        float leftYaw = baseYaw - (80.0f + RANDOM.nextFloat() * 30.0f);
        double leftYawRad = Math.toRadians(leftYaw);
        double dist = 12.0 + RANDOM.nextDouble() * 10.0;
        double dx = -Math.sin(leftYawRad) * dist;
        double dz = Math.cos(leftYawRad) * dist;
        // The height is unchanged, so the sound comes from the player's own y level at a distance
        // of 12 to 22 blocks.
        return player.method_19538().method_1031(dx, 0, dz);
    }
}
