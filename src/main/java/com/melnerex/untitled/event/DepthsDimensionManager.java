/*
 * Runs the depths dimension on each server tick and sends players who fall below y -30 onward
 * through RandomDimensionTeleporter. After 1000 ticks with the dimension occupied, it spawns one
 * ForgottenEntity 30 blocks from the first listed player at y 2. That player then hears two sounds
 * and sees a warning, unless their progression data lists "forgotten" as permakilled. The timer
 * and flag are shared by the whole dimension and reset whenever it is empty, which also discards
 * every Forgotten entity. teleportToDepths places an arriving player near the centre of the chunk
 * they stood in, at y 2.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.ForgottenEntity;
import com.melnerex.untitled.entity.ModEntities;
import com.melnerex.untitled.sound.ModSounds;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class DepthsDimensionManager {

    public static final class_5321<class_1937> DEPTHS_DIM_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("untitled", "depths")
    );

    /**
     * These are static, so one clock serves all players in the dimension.
     */
    private static int ticksSinceEntry = 0;
    private static boolean entitySpawned = false;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 world = server.method_3847(DEPTHS_DIM_KEY);
            if (world == null) return;

            for (class_3222 player : new ArrayList<>(world.method_18456())) {
                if (player.method_23318() < -30.0) {
                    RandomDimensionTeleporter.teleport(player);
                }
            }

            // Sampled after the loop, so a player sent away this tick no longer counts as present.
            boolean hasPlayers = !world.method_18456().isEmpty();

            if (hasPlayers) {
                if (!entitySpawned) {
                    ticksSinceEntry++;
                    if (ticksSinceEntry >= 1000) { // 50 seconds
                        entitySpawned = true;
                        // Only the first player in the list decides the permakill check, the spawn
                        // position and who receives the warning.
                        class_3222 player = world.method_18456().get(0);
                        
                        PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(server).getPlayerData(player.method_5667());
                        if (data.permakilledEntities.contains("forgotten")) {
                            // entitySpawned stays true after this return, so no spawn is attempted
                            // again until the dimension empties and the counter restarts.
                            return;
                        }
                        
                        ForgottenEntity entity = ModEntities.FORGOTTEN.method_5883(world);
                        if (entity != null) {
                            double angle = Math.random() * Math.PI * 2;
                            // The distance is 30 blocks at a random angle, truncated to whole
                            // blocks.
                            int nx = player.method_31477() + (int) (Math.cos(angle) * 30.0);
                            int nz = player.method_31479() + (int) (Math.sin(angle) * 30.0);
                            // The shift by 4 rounds down to the chunk coordinate, so the chunk is
                            // requested before the entity is placed in it.
                            world.method_8497(nx >> 4, nz >> 4);

                            // Fixed at y 2, the same height as arrival, with no search for ground.
                            int ny = 2;

                            entity.method_5808(nx, ny, nz, 0, 0);
                            entity.method_5971();
                            world.method_8649(entity);
                            
                            // Play sounds and show the warning
                            player.method_17356(class_3417.field_14564.comp_349(), class_3419.field_15251, 1.0f, 1.0f);
                            player.method_17356(ModSounds.FORGOTTEN_LULLABY, class_3419.field_15251, 1.0f, 1.0f);
                            player.method_7353(class_2561.method_43470("Don't look back."), true);
                        }
                    }
                }
            } else {
                // Resetting only when the dimension is empty means a new visit waits the full 1000
                // ticks again.
                ticksSinceEntry = 0;
                entitySpawned = false;
                for (ForgottenEntity e : world.method_18198(ModEntities.FORGOTTEN, candidate -> true)) {
                    e.method_31472();
                }
            }
        });
    }

    public static void teleportToDepths(class_3222 player) {
        class_3218 depthsWorld = player.method_5682().method_3847(DEPTHS_DIM_KEY);
        if (depthsWorld == null) {
            player.method_7353(class_2561.method_43470("issue with loading 'depths' dimension: has the datapack been loaded?"), false);
            return;
        }

        // floorDiv keeps negative positions in the right chunk. For example, x = 37 gives chunk 2
        // and a spawn x of 39.5, while x = -1 gives chunk -1 and a spawn x of -8.5.
        int chunkX = Math.floorDiv(player.method_31477(), 16);
        int chunkZ = Math.floorDiv(player.method_31479(), 16);
        
        // Teleport to the center of the player's current chunk
        double spawnX = chunkX * 16 + 7.5;
        double spawnZ = chunkZ * 16 + 7.5;
        double spawnY = 2.0;
        
        player.method_14251(depthsWorld, spawnX, spawnY, spawnZ, player.method_36454(), player.method_36455());
        
        PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(player.method_5682()).getPlayerData(player.method_5667());
        if (data.permakilledEntities.contains("forgotten")) {
            player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
        }
    }
}
