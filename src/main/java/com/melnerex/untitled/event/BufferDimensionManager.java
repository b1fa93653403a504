package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.BufferEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2806;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Manages the buffer dimension: entry teleport, Slow Fall while inside, the exit below y 30, and
 * keeping one BufferEntity within a 1000-block box of each player.
 */
public class BufferDimensionManager {

    /**
     * This must match the "untitled:buffer" dimension the datapack provides, or teleportToBuffer
     * aborts with a chat message.
     */
    public static final class_5321<class_1937> BUFFER_DIM_KEY = class_5321.method_29179(class_7924.field_41223,
            new class_2960("untitled", "buffer"));

    // Track players currently in the brief falling period
    private static final Set<UUID> fallingPlayers = new HashSet<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    /**
     * Teleports a player to the Buffer dimension.
     * Places them one block above the highest non-air block at the chosen spot.
     * NOTE: This method is queued to run at the end of the server tick after the triggering event (like sleep).
     */
    public static void teleportToBuffer(class_3222 player) {
        class_3218 bufferWorld = player.method_5682().method_3847(BUFFER_DIM_KEY);
        if (bufferWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'buffer' dimension: has the datapack been loaded?"), false);
            return;
        }

        // Find a Non-Placeholder Chunk
        // Random coordinates within a chunk radius of about 10 chunks (+/- 160 blocks)
        int targetChunkX = 0;
        // If all 100 attempts fail, both values stay 0 and the player lands near 8, 8.
        int targetChunkZ = 0;

        // Try to find a non-placeholder chunk with a max number of attempts
        for (int i = 0; i < 100; i++) {
            // Random chunk offset, scaled to block coordinates
            int testX = (int) (Math.random() * 20.0 - 10.0) * 16;
            int testZ = (int) (Math.random() * 20.0 - 10.0) * 16;

            // Check for Placeholder
            Random placeholderRand = new Random(testX * 341873128712L + testZ * 132897987541L);
            placeholderRand.nextInt(5);

            if (placeholderRand.nextFloat() >= 0.3F) {
                // Found a non-placeholder chunk
                targetChunkX = testX;
                targetChunkZ = testZ;
                break;
            }
        }

        // Adding 8 centres the spawn in the 16-block chunk. For example, -32 becomes -24.
        int spawnX = targetChunkX + 8;
        int spawnZ = targetChunkZ + 8;
        // Fallback height if no ground is found
        int ySpawn = 120;

        // The value >> 4 turns a block coordinate into a chunk index (-32 >> 4 = -2); the chunk is
        // requested before the scan below reads its blocks.
        bufferWorld.method_14178().method_12121(targetChunkX >> 4, targetChunkZ >> 4, class_2806.field_12803, true);

        // y 0 is never checked, so ySpawn stays 120 when y 1..200 holds nothing but air.
        for (int y = 200; y > 0; y--) {
            if (!bufferWorld.method_8320(new class_2338(spawnX, y, spawnZ)).method_26215()) {
                // Set ySpawn to 1 block above the first non-air block (the ground/canopy)
                ySpawn = y + 1;
                break;
            }
        }

        // The +0.5 places the player in the centre of the block column.
        player.method_14251(bufferWorld, spawnX + 0.5, ySpawn, spawnZ + 0.5,
                player.method_36454(), player.method_36455());

        PermakillManager.sendDimensionEntryMessage(player, "");
    }

    /**
     * Runs for every online player every tick. The fall handling comes before the dimension check,
     * so it also applies outside the buffer.
     */
    private static void tickPlayer(class_3222 player) {
        // --- Short Fall Logic ---
        if (fallingPlayers.contains(player.method_5667())) {
            player.field_6017 = 0.0F;
            if (player.method_24828() || player.method_5816()) {
                fallingPlayers.remove(player.method_5667());
            }
        }

        // --- Dimension Check ---
        if (!player.method_37908().method_27983().equals(BUFFER_DIM_KEY)) return;

        // --- Slow Fall (effect for 60 ticks) ---
        player.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));

        // --- Leaving the dimension when falling too low ---
        if (player.method_23318() < 30.0) {
            RandomDimensionTeleporter.teleport(player);
            return;
        }

        // --- Buffer Entity Spawning & Orbiting ---
        class_3218 world = (class_3218) player.method_37908();

        // The box reaches 1000 blocks in each direction from the player's block. Buffers outside
        // it are not seen and do not count.
        List<BufferEntity> buffers = world.method_18023(
                ModEntities.BUFFER,
                new class_238(player.method_24515()).method_1014(1000.0),
                (e) -> true
        );

        int totalBuffers = buffers.size();
        BufferEntity currentBuffer = null;

        // The first entry in list order is kept and all others are removed, so at most one buffer
        // stays inside the box.
        if (totalBuffers > 0) {
            // Get the single authorized buffer
            currentBuffer = buffers.get(0);

            // Remove any other buffers immediately (deterministic cleanup)
            for (int i = 1; i < totalBuffers; i++) {
                buffers.get(i).method_31472();
            }
        }

        // --- Reset/Spawn Logic ---

        if (totalBuffers == 0) {
            // No buffer exists. Spawn immediately a random distance away.

            // Random position (150 blocks away horizontally)
            double angle = Math.random() * Math.PI * 2;
            // Spawns exactly 150 blocks away horizontally, with dy in [-10, 10).
            double maxDist = 150.0F;
            double dx = Math.cos(angle) * maxDist;
            double dz = Math.sin(angle) * maxDist;
            double dy = (Math.random() * 20.0) - 10;

            BufferEntity newBuffer = ModEntities.BUFFER.method_5883(world);
            if (newBuffer != null) {
                newBuffer.method_5808(
                        player.method_23317() + dx,
                        player.method_23318() + dy,
                        player.method_23321() + dz,
                        0.0F, 0.0F
                );
                world.method_8649(newBuffer);
            }
        }
        else if (currentBuffer != null) {
            // Check if the existing buffer is too far away (re-spawn point)

            // Distance (500 blocks)
            if (currentBuffer.method_5739(player) > 500.0F) {
                // Buffer is too far, teleport it to a new spawn point (the re-spawn logic)

                double angle = Math.random() * Math.PI * 2;
                double maxDist = 150.0F;
                double dx = Math.cos(angle) * maxDist;
                double dz = Math.sin(angle) * maxDist;
                double dy = (Math.random() * 20.0) - 10;

                // Move the single buffer to the re-spawn position
                currentBuffer.method_20620(
                        player.method_23317() + dx,
                        player.method_23318() + dy,
                        player.method_23321() + dz
                );
            }
            // Buffer exists and is close enough. Do nothing, it handles its own AI.
        }
    }
}
