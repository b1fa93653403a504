/*
 * Simulates footsteps approaching from behind for three seconds on the client. startEvent records
 * the start time and the player's current yaw and pitch, and each client tick then holds the view
 * on those angles, plays a sound once after 2.5 seconds, and at a shrinking interval plays a step
 * sound at a point behind the player that moves from 10 blocks to 1 block away. The event ends by
 * itself once 3000 ms have passed.
 */
package com.melnerex.untitled.event;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class ClientWalkBehindManager {
    private static boolean isActive = false;
    private static long startTime = 0;
    private static long lastFootstepTime = 0;
    private static boolean breathPlayed = false;

    private static float lockedYaw = 0;
    private static float lockedPitch = 0;
    private static final long DURATION_MS = 3000;

    public static void registerClient() {
        ClientTickEvents.START_CLIENT_TICK.register(ClientWalkBehindManager::clientTick);
    }

    public static void startEvent() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        isActive = true;
        startTime = System.currentTimeMillis();
        // Zero makes the first tick play a step at once, because now minus 0 exceeds any interval.
        lastFootstepTime = 0;
        breathPlayed = false;
        lockedYaw = client.field_1724.method_36454();
        lockedPitch = client.field_1724.method_36455();
    }

    private static void clientTick(class_310 client) {
        if (!isActive || client.field_1724 == null || client.field_1687 == null) return;

        long now = System.currentTimeMillis();
        long elapsed = now - startTime;

        if (elapsed > DURATION_MS) {
            isActive = false;
            return;
        }

        client.field_1724.method_36456(lockedYaw);
        client.field_1724.method_36457(lockedPitch);
        client.field_1724.field_5982 = lockedYaw;
        client.field_1724.field_6004 = lockedPitch;

        if (!breathPlayed && elapsed > 2500) {
            breathPlayed = true;
            client.field_1687.method_8486(
                    client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(),
                    class_3417.field_14726, class_3419.field_15256,
                    1.5f, 1.0f, true
            );
        }

        double progress = elapsed / (double) DURATION_MS;
        // Distance and step spacing both shrink linearly with elapsed time; e.g. at 1500 ms
        // progress is 0.5, so the step sounds 5.5 blocks behind and every 250 ms.
        double currentDistance = 10.0 - (9.0 * progress);
        long interval = 300 - (long)(100 * progress);

        if (now - lastFootstepTime >= interval) {
            lastFootstepTime = now;

            // Pitch 0 keeps the direction horizontal, and negating x and z and normalising points
            // it straight behind the locked facing.
            class_243 lookVec = class_243.method_1030(0.0f, lockedYaw);
            class_243 behindDir = new class_243(-lookVec.field_1352, 0, -lookVec.field_1350).method_1029();

            class_243 soundPos = client.field_1724.method_19538().method_1019(behindDir.method_1021(currentDistance));

            class_2338 targetPos = class_2338.method_49638(soundPos);

            boolean foundGround = false;
            // Searches down up to five blocks from the sound's block for the first state passing
            // all three checks, then places the sound one block above it.
            for (int yOffset = 0; yOffset < 5; yOffset++) {
                class_2338 checkPos = targetPos.method_10087(yOffset);
                class_2680 state = client.field_1687.method_8320(checkPos);

                if (!state.method_26215() && !state.method_45474() && state.method_26227().method_15769()) {

                    // Use the ground block's own step sound
                    class_2498 soundGroup = state.method_26231();

                    client.field_1687.method_8486(
                            soundPos.field_1352, checkPos.method_10264() + 1, soundPos.field_1350,
                            soundGroup.method_10594(), class_3419.field_15250,
                            soundGroup.method_10597() * 1.5f, soundGroup.method_10599(), true
                    );
                    foundGround = true;
                    break;
                }
            }

            // With no ground found, a fixed sound plays at the unadjusted point instead.
            if (!foundGround) {
                client.field_1687.method_8486(
                        soundPos.field_1352, soundPos.field_1351, soundPos.field_1350,
                        class_3417.field_14921, class_3419.field_15250,
                        1.0f, 1.0f, true
                );
            }
        }
    }
}
