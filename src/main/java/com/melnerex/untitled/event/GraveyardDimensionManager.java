/*
 * Manages the graveyard dimension every server tick. It keeps the dimension raining and
 * thundering, resends weather state packets to its players every 100 ticks, and sends anyone below
 * y -40 elsewhere. While players are present, a shared timer plays a sound at a random moment, by
 * tick 800 at the latest, and 10 ticks later spawns one Lost entity behind the first listed
 * player, unless that player has permakilled it. Once the dimension is empty, the timer resets and
 * Lost entities are discarded. teleportToGraveyard drops a player at a fixed point and sends the
 * same packets at once.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.LostEntity;
import com.melnerex.untitled.entity.ModEntities;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2668;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class GraveyardDimensionManager {
    /**
     * Static and shared by everyone in the dimension, not kept per player; reset only when the
     * dimension empties.
     */
    private static int ticksSinceEntry = 0;
    private static boolean lostSpawned = false;
    private static int soundDelayTicks = -1;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "graveyard"));
            class_3218 graveyard = server.method_3847(key);

            if (graveyard != null) {
                // Reapplied whenever either weather flag is off, with no clear time and 6000 ticks
                // of rain and thunder.
                if (!graveyard.method_8546() || !graveyard.method_8419()) {
                    graveyard.method_27910(0, 6000, true, true);
                }

                // Iterates a copy, because the teleport below can take the player out of the
                // list during the loop.
                for (class_3222 player : new ArrayList<>(graveyard.method_18456())) {
                    // Keyed to the server tick count, so every player here gets the packets on the
                    // same tick, every 100 ticks.
                    if (server.method_3780() % 100 == 0) {
                        player.field_13987.method_14364(new class_2668(class_2668.field_25646, 0.0F));
                        player.field_13987.method_14364(new class_2668(class_2668.field_25653, 1.0F));
                        player.field_13987.method_14364(new class_2668(class_2668.field_25652, 1.0F));
                    }

                    if (player.method_23318() < -40) {
                        RandomDimensionTeleporter.teleport(player);
                    }
                }

                // Sampled after the loop, so a player sent away this tick no longer counts.
                boolean hasPlayers = !graveyard.method_18456().isEmpty();

                if (hasPlayers) {
                    if (!lostSpawned) {
                        // Counts only until the Lost spawn has been handled for this visit.
                        ticksSinceEntry++;

                        // soundDelayTicks is -1 until the sound plays. Each tick has a 1-in-600 chance,
                        // and the 800th tick forces it. The spawn follows 10 ticks later.
                        if (soundDelayTicks == -1 && (graveyard.field_9229.method_43048(600) == 0 || ticksSinceEntry >= 800)) {
                            // Played at the first listed player's position; with no player
                            // excluded, every nearby player hears it.
                            class_3222 p = graveyard.method_18456().get(0);
                            graveyard.method_8396(null, p.method_24515(), class_3417.field_14564.comp_349(), class_3419.field_15251, 1.0f, 1.0f);
                            soundDelayTicks = 10;
                        }

                        if (soundDelayTicks > 0) {
                            soundDelayTicks--;
                            if (soundDelayTicks <= 0) {
                                // Set before the permakill check, so a skipped spawn is not
                                // retried on later ticks of this visit.
                                lostSpawned = true;

                                class_3222 p = graveyard.method_18456().get(0);
                                PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(server).getPlayerData(p.method_5667());

                                // Only the first listed player's progress decides whether the Lost
                                // appears.
                                if (data.permakilledEntities.contains("lost")) {
                                    return;
                                }

                                LostEntity entity = ModEntities.LOST.method_5883(graveyard);
                                if (entity != null) {
                                    class_243 look = p.method_5720();
                                    // Subtracting the look vector puts the spawn 5 blocks behind
                                    // the player's gaze; facing +Z from z = 10 gives z = 5. The
                                    // height is replaced below.
                                    class_243 spawnPos = p.method_19538().method_1020(look.method_1021(5.0));
                                    // Floored, so the height is that of the column the entity
                                    // stands in, negative coordinates included.
                                    int y = graveyard.method_8624(class_2902.class_2903.field_13203, (int) Math.floor(spawnPos.field_1352), (int) Math.floor(spawnPos.field_1350));
                                    entity.field_5960 = true;
                                    // Lowered one block from the surface height and turned to the
                                    // player's yaw, so it faces the same way the player does.
                                    entity.method_5808(spawnPos.field_1352, y - 1.0, spawnPos.field_1350, p.method_36454(), 0.0f);
                                    graveyard.method_8649(entity);
                                }
                            }
                        }
                    }
                } else {
                    // Resetting here makes the next visit start the timer and spawn from scratch.
                    ticksSinceEntry = 0;
                    lostSpawned = false;
                    soundDelayTicks = -1;

                    // The predicate accepts every Lost, so all of them in the dimension are
                    // discarded.
                    for (LostEntity e : graveyard.method_18198(ModEntities.LOST, e -> true)) {
                        e.method_31472();
                    }
                }
            }
        });
    }

    public static void teleportToGraveyard(class_3222 player) {
        MinecraftServer server = player.method_5682();
        // Without a server the player stays where they are.
        if (server == null) return;

        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, new class_2960("untitled", "graveyard"));
        class_3218 graveyard = server.method_3847(key);

        if (graveyard != null) {
            // Fixed arrival point at the centre of block (0, 32, 0); the player's rotation is
            // kept.
            player.method_14251(graveyard, 0.5, 32.0, 0.5, player.method_36454(), player.method_36455());

            // Sent straight away rather than waiting for the next 100-tick resend.
            player.field_13987.method_14364(new class_2668(class_2668.field_25646, 0.0F));
            player.field_13987.method_14364(new class_2668(class_2668.field_25653, 1.0F));
            player.field_13987.method_14364(new class_2668(class_2668.field_25652, 1.0F));

            PlayerProgressionState.PlayerData data = PlayerProgressionState.getServerState(server).getPlayerData(player.method_5667());

            if (data.permakilledEntities.contains("lost")) {
                // Shown in the action bar, because the second argument is true.
                player.method_7353(class_2561.method_43470("It feels empty in here.."), true);
            }
        }
    }
}
