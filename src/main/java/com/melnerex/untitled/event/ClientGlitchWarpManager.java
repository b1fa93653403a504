/*
 * Client-side visual glitch: startEvent collects surface block positions in a square around the
 * player and plays a sound, then two callbacks registered by registerClient use that shared list.
 * For the first 400 ms the world-render callback draws an enlarged missing-model cube over every
 * cached block that lies outside a horizontal radius shrinking from 64 to 0, so the effect
 * collapses toward the player. The tick callback ends the effect after 900 ms and empties the
 * list, so between 400 and 900 ms nothing is drawn. registerClient must have run before startEvent
 * has any visible effect.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1087;
import net.minecraft.class_1109;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public class ClientGlitchWarpManager {
    /**
     * Public state read and written by both callbacks; all timing here is wall-clock milliseconds,
     * not ticks.
     */
    public static boolean isGlitching = false;
    public static long glitchStartMillis = 0;
    /**
     * Filled only by startEvent, and cleared when a new event starts or the current one ends.
     */
    private static final List<class_2338> cachedBlocks = new ArrayList<>();

    public static void registerClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (isGlitching) {
                long elapsed = System.currentTimeMillis() - glitchStartMillis;
                if (elapsed > 900) {
                    isGlitching = false;
                    cachedBlocks.clear();
                }
            }
        });

        // Draw missing-model cubes over the cached blocks outside a shrinking radius
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            if (isGlitching && !cachedBlocks.isEmpty()) {
                long elapsed = System.currentTimeMillis() - glitchStartMillis;
                if (elapsed < 400) { // Fast shrink
                    float progress = elapsed / 400f;

                    // The linear radius is squared so it can be compared with dx²+dz² directly;
                    // e.g. at 200 ms progress is 0.5, the radius 32 and its square 1024, so a
                    // block 20 east and 30 south (400+900=1300) still gets a cube.
                    float currentRadiusSq = 64.0f * (1.0f - progress);
                    currentRadiusSq = currentRadiusSq * currentRadiusSq;

                    class_310 client = class_310.method_1551();
                    if (client.field_1724 == null || client.field_1687 == null) return;

                    class_1087 missingModel = client.method_1554().method_4744();
                    class_5819 random = class_5819.method_43047();
                    // The missing model's faces are all culled faces, so each side is asked for too.
                    List<class_777> quads = new ArrayList<>(missingModel.method_4707(null, null, random));
                    for (class_2350 face : class_2350.values()) quads.addAll(missingModel.method_4707(null, face, random));

                    class_4587 matrices = context.matrixStack();
                    class_243 camPos = context.camera().method_19326();

                    class_4597.class_4598 immediate = client.method_22940().method_23000();
                    class_4588 consumer = immediate.getBuffer(class_1921.method_23581());

                    double px = client.field_1724.method_23317();
                    double pz = client.field_1724.method_23321();

                    for (class_2338 pos : cachedBlocks) {
                        double dx = pos.method_10263() - px;
                        double dz = pos.method_10260() - pz;
                        // Only horizontal distance counts, so both cached blocks of a column
                        // appear and vanish together.
                        if ((dx * dx + dz * dz) >= currentRadiusSq) {
                            matrices.method_22903();
                            // Block positions are made camera-relative because the matrix stack is
                            // in camera space.
                            matrices.method_22904(pos.method_10263() - camPos.field_1352, pos.method_10264() - camPos.field_1351, pos.method_10260() - camPos.field_1350);
                            // Scaling by 1.02 and then shifting back by about 0.01 makes the cube
                            // overhang the real block slightly on every side instead of sharing
                            // its faces.
                            matrices.method_22905(1.02f, 1.02f, 1.02f);
                            matrices.method_46416(-0.01f, -0.01f, -0.01f);

                            class_4587.class_4665 entry = matrices.method_23760();
                            for (class_777 quad : quads) {
                                consumer.method_22919(entry, quad, 1.0f, 1.0f, 1.0f, 15728880, class_4608.field_21444);
                            }
                            matrices.method_22909();
                        }
                    }
                    // Flushes this layer's batched quads once every cube has been queued.
                    immediate.method_22994(class_1921.method_23581());
                }
            }
        });
    }

    public static void startEvent() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        isGlitching = true;
        glitchStartMillis = System.currentTimeMillis();
        cachedBlocks.clear();

        // Covers a 129 by 129 column square centred on the player with at most two entries per
        // column, so up to 33,282 positions.
        int radius = 64;
        class_2338 playerPos = client.field_1724.method_24515();

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                class_2338 target = playerPos.method_10069(x, 0, z);
                // The heightmap position is the first space above the surface; stepping down once
                // gives the top block itself.
                class_2338 top = client.field_1687.method_8598(class_2902.class_2903.field_13197, target).method_10074();

                if (!client.field_1687.method_8320(top).method_26215()) {
                    cachedBlocks.add(top);
                    class_2338 below = top.method_10074();
                    // The block beneath the top one is cached too when its state fails this check.
                    if (!client.field_1687.method_8320(below).method_26216(client.field_1687, below)) {
                        cachedBlocks.add(below);
                    }
                }
            }
        }

        // The sound plays at the player's block position with a volume of 100.
        client.method_1483().method_4873(new class_1109(
                ModSounds.ERROR02,
                class_3419.field_15250,
                100.0f, 1.0f,
                client.field_1724.method_6051(),
                client.field_1724.method_24515()
        ));
    }
}
