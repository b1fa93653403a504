/*
 * Lowers the render-distance option while the player is in certain dimensions or during a timed
 * fog event, and puts the saved value back afterwards. Once registered, clientTick runs at the end
 * of every client tick: it reads the current dimension's path, compares it with the flags kept
 * from the previous tick, and acts only on the tick a dimension is entered or left. Most of these
 * dimensions and the fog event share one saved-value slot, while "chunk" has its own slot. A
 * fog-danger sequence rides on the fog event, playing closer and louder mining sounds before it
 * stops itself and sends FOG_DANGER_COMPLETE to the server. Rendering code can poll the
 * shouldRender and blackout getters.
 */
package com.melnerex.untitled.event;

import com.melnerex.untitled.entity.WorldGenUtilEntity;
import com.melnerex.untitled.network.ModNetworkMessages;
import com.melnerex.untitled.sound.WguChaseSoundInstance;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class ClientFogManager {

    /**
     * Set by triggerFogEvent and cleared only by stopFogEvent. While it is true, leaving a
     * shared-slot dimension does not restore the render distance. The start time feeds the
     * one-second blackout.
     */
    private static boolean isFogEventActive    = false;
    private static long    fogEventStartTime   = 0;

    /**
     * Each flag records whether the player was in that dimension on the previous tick. Comparing
     * it with the current dimension finds the entry and exit edges, so the option is changed and
     * the renderer reloaded once per transition rather than on every tick.
     */
    private static boolean isInReach           = false;
    private static boolean isInChunk           = false;
    private static boolean isInArchive         = false;
    private static boolean isInBuffer          = false;
    private static boolean isInDepths          = false;
    private static boolean isInDense           = false;
    private static boolean isInCorridor        = false;
    private static boolean isInGraveyard       = false;
    private static boolean isInWoodroom        = false;
    private static boolean isInEntrances       = false;

    /**
     * Splits the danger timeline: the 8–26 s phases are measured from the start, and later tiers
     * use the time elapsed past this mark.
     */
    public static final long SONG_DURATION_MS = 26_000L;

    /**
     * Danger only advances while isFogEventActive is also true, because clientTick returns before
     * tickFogDanger otherwise. A lastMiningSoundTime of 0 means no sound has played yet in the
     * current sequence, so the next check fires at once.
     */
    private static boolean isFogDangerActive   = false;
    private static long    fogDangerStartTime  = 0;
    private static long    lastMiningSoundTime = 0L;
    /**
     * One generator supplies every random volume, pitch, distance and angle.
     */
    private static final Random rand           = new Random();

    // WGU "caught" blackout state
    private static boolean isWguCaughtActive   = false;
    /**
     * clientTick clears the caught flag once 1000 ms have passed since this time.
     */
    private static long    wguCaughtStartTime  = 0L;

    // Render distance saved before it was lowered (-1 = nothing saved)
    private static int originalRenderDistance       = -1;
    // The dimensions that share that one slot
    private static final java.util.Set<String> SLOT_DIMENSIONS = java.util.Set.of("reach", "archive", "archive_lower", "buffer",
            "depths", "dense", "corridor", "graveyard", "woodroom", "entrances");
    /**
     * A separate slot lets "chunk" save and restore on its own, without touching the value the
     * other dimensions or the fog event are holding.
     */
    private static int originalRenderDistanceChunk  = -1;

    /**
     * Call this once only: every registration adds another listener, and clientTick would then run
     * more than once per tick.
     */
    public static void registerClient() {
        ClientTickEvents.END_CLIENT_TICK.register(ClientFogManager::clientTick);
    }

    /**
     * Saves the current value only when the slot is empty. If the player is already in, say,
     * reach, the slot still holds the value from before reach (for example 12) and is not
     * overwritten with 2. Calling this again restarts the one-second blackout.
     */
    public static void triggerFogEvent() {
        class_310 client = class_310.method_1551();
        isFogEventActive   = true;
        fogEventStartTime  = System.currentTimeMillis();

        if (originalRenderDistance == -1) {
            originalRenderDistance = client.field_1690.method_42503().method_41753();
        }
        client.field_1690.method_42503().method_41748(2);
        client.field_1769.method_3279();
    }

    /**
     * Does nothing unless the event is active. It also ends fog danger, and it restores and
     * empties the shared slot whatever dimension flags are set.
     */
    public static void stopFogEvent() {
        if (!isFogEventActive) return;
        isFogEventActive  = false;
        isFogDangerActive = false;

        class_310 client = class_310.method_1551();
        if (originalRenderDistance != -1) {
            client.field_1690.method_42503().method_41748(originalRenderDistance);
            originalRenderDistance = -1;
            client.field_1769.method_3279();
        }
    }

    /**
     * Sets up the fog event first, because tickFogDanger only runs while that event is active. It
     * then resets lastMiningSoundTime so the sound schedule starts fresh.
     */
    public static void triggerFogDanger() {
        triggerFogEvent();
        isFogDangerActive   = true;
        fogDangerStartTime  = System.currentTimeMillis();
        lastMiningSoundTime = 0L;
    }

    public static boolean isBlackoutActive() {
        // The fog event's blackout covers its first 1000 ms. If the event started at t, this is
        // true at t+999 and false at t+1000.
        boolean blackoutFog = isFogEventActive && (System.currentTimeMillis() - fogEventStartTime) < 1_000L;
        return blackoutFog || isWguCaughtActive;
    }

    // Short blackout for the WGU clouds, lasting one second after being caught.
    public static boolean isWguCaughtCloudsActive() {
        // Checks the clock itself, so it turns false at exactly 1000 ms, even before clientTick
        // clears the flag.
        return isWguCaughtActive && (System.currentTimeMillis() - wguCaughtStartTime) < 1_000L;
    }

    /**
     * Only sets the flag and timestamp. The render distance is left alone, and clientTick ends the
     * state.
     */
    public static void triggerWguCaught() {
        isWguCaughtActive  = true;
        wguCaughtStartTime = System.currentTimeMillis();
    }

    public static void playWguChaseSound(WorldGenUtilEntity entity) {
        // Builds a new sound instance bound to the given entity on each call.
        class_310.method_1551().method_1483().method_4873(new WguChaseSoundInstance(entity));
    }

    public static boolean isFogEventActive()      { return isFogEventActive; }
    /**
     * Thick fog covers the fog event, reach, and both archive paths. Medium fog is used only for
     * chunk.
     */
    public static boolean shouldRenderThickFog()  { return isFogEventActive || isInReach || isInArchive; }
    public static boolean shouldRenderMediumFog() { return isInChunk; }
    public static boolean shouldRenderBufferFog()   { return isInBuffer;   }
    public static boolean shouldRenderDepthsFog()   { return isInDepths;   }
    public static boolean shouldRenderDenseFog()    { return isInDense;    }
    public static boolean shouldRenderCorridorFog()  { return isInCorridor;  }
    public static boolean shouldRenderGraveyardFog() { return isInGraveyard; }
    public static boolean shouldRenderWoodroomFog()  { return isInWoodroom;  }

    /**
     * When no level is loaded, the dimension block is skipped and every flag keeps its value, so
     * any edge is picked up on the first tick a level exists. The caught timeout and the danger
     * check still run.
     */
    private static void clientTick(class_310 client) {
        if (client.field_1687 != null) {
            // Uses only the path of the dimension identifier. The namespace is dropped, so
            // "overworld" matches whatever namespace supplies it.
            String dimPath = client.field_1687.method_27983().method_29177().method_12832();

            // Stop the fog event whenever the player is outside the overworld and stripelands.
            if (!dimPath.equals("overworld") && !dimPath.equals("stripelands")) {
                // This runs before the dimension checks. Suppose the fog event is active and the
                // player enters reach from the overworld: stopFogEvent first restores the saved
                // value (say 12) and empties the slot, and the reach entry below then saves 12
                // again and sets 2.
                if (isFogEventActive) stopFogEvent();
            }

            boolean currentlyInReach = dimPath.equals("reach");
            boolean currentlyInChunk = dimPath.equals("chunk");
            // On a move straight from one dimension of the shared slot to another, the exit leaves
            // the slot to the one entered, whichever of the two is checked first.
            boolean inSlotDimension = SLOT_DIMENSIONS.contains(dimPath);

            // On entry, the current value is saved only if the slot is empty, which keeps the
            // value from before the first lowering. The option is then set to 2 and the renderer
            // reloaded so the change shows.
            if (currentlyInReach && !isInReach) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(2);
                client.field_1769.method_3279();
                isInReach = true;
            } else if (!currentlyInReach && isInReach) {
                // Skipped while the fog event is active, since the slot is shared and stopFogEvent
                // restores it later, and in another dimension of the slot, whose exit restores it.
                // The flag is cleared either way.
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInReach = false;
            }

            // Both archive paths count as one zone. Moving between them is neither an entry nor an
            // exit, so nothing is saved, restored or reloaded.
            boolean currentlyInArchive = dimPath.equals("archive") || dimPath.equals("archive_lower");

            if (currentlyInArchive && !isInArchive) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(2);
                client.field_1769.method_3279();
                isInArchive = true;

            } else if (!currentlyInArchive && isInArchive) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInArchive = false;
            }

            // Chunk uses its own slot and ignores isFogEventActive, so leaving chunk restores its
            // saved value even during fog. This block runs after the reach and archive checks, so
            // on a move from reach (saved 12) into chunk, the reach exit first restores 12 and
            // then chunk saves 12 and sets 2.
            if (currentlyInChunk && !isInChunk) {
                if (originalRenderDistanceChunk == -1) {
                    originalRenderDistanceChunk = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(2);
                client.field_1769.method_3279();
                isInChunk = true;
            } else if (!currentlyInChunk && isInChunk) {
                if (originalRenderDistanceChunk != -1) {
                    client.field_1690.method_42503().method_41748(originalRenderDistanceChunk);
                    originalRenderDistanceChunk = -1;
                    client.field_1769.method_3279();
                }
                isInChunk = false;
            }

            boolean currentlyInBuffer = dimPath.equals("buffer");
            if (currentlyInBuffer && !isInBuffer) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                // Buffer sets 12 rather than lowering to a small value. The value from before
                // entry is still saved and restored.
                client.field_1690.method_42503().method_41748(12);
                client.field_1769.method_3279();
                isInBuffer = true;
            } else if (!currentlyInBuffer && isInBuffer) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInBuffer = false;
            }

            boolean currentlyInDepths = dimPath.equals("depths");
            if (currentlyInDepths && !isInDepths) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(2);
                client.field_1769.method_3279();
                isInDepths = true;
            } else if (!currentlyInDepths && isInDepths) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInDepths = false;
            }

            boolean currentlyInDense = dimPath.equals("dense");
            if (currentlyInDense && !isInDense) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(3);
                client.field_1769.method_3279();
                isInDense = true;
            } else if (!currentlyInDense && isInDense) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInDense = false;
            }

            boolean currentlyInCorridor = dimPath.equals("corridor");
            // Each dimension uses its own level: 2 for reach, archive, chunk, depths and
            // entrances; 3 for dense; 4 for graveyard; 5 for woodroom; 7 for corridor; 12 for
            // buffer.
            if (currentlyInCorridor && !isInCorridor) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(7);
                client.field_1769.method_3279();
                isInCorridor = true;
            } else if (!currentlyInCorridor && isInCorridor) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInCorridor = false;
            }

            boolean currentlyInGraveyard = dimPath.equals("graveyard");
            // Moving from graveyard to corridor: corridor is checked first, so its entry keeps the
            // non-empty slot and sets 7. The graveyard exit then skips restoring because corridor
            // is a slot dimension. On leaving corridor for the overworld, the value saved before
            // graveyard comes back.
            if (currentlyInGraveyard && !isInGraveyard) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(4);
                client.field_1769.method_3279();
                isInGraveyard = true;
            } else if (!currentlyInGraveyard && isInGraveyard) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInGraveyard = false;
            }

            boolean currentlyInWoodroom = dimPath.equals("woodroom");
            if (currentlyInWoodroom && !isInWoodroom) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(5);
                client.field_1769.method_3279();
                isInWoodroom = true;
            } else if (!currentlyInWoodroom && isInWoodroom) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInWoodroom = false;
            }

            boolean currentlyInEntrances = dimPath.equals("entrances");
            if (currentlyInEntrances && !isInEntrances) {
                if (originalRenderDistance == -1) {
                    originalRenderDistance = client.field_1690.method_42503().method_41753();
                }
                client.field_1690.method_42503().method_41748(2);
                client.field_1769.method_3279();
                isInEntrances = true;
            } else if (!currentlyInEntrances && isInEntrances) {
                if (originalRenderDistance != -1 && !isFogEventActive && !inSlotDimension) {
                    client.field_1690.method_42503().method_41748(originalRenderDistance);
                    originalRenderDistance = -1;
                    client.field_1769.method_3279();
                }
                isInEntrances = false;
            }
        }

        // Cleared here once 1000 ms have passed. This check runs even on ticks with no level
        // loaded.
        if (isWguCaughtActive && (System.currentTimeMillis() - wguCaughtStartTime) >= 1_000L) {
            isWguCaughtActive = false;
        }

        // stopFogEvent clears both flags, so the danger sequence halts as soon as the fog event
        // ends.
        if (!isFogEventActive) return;
        if (isFogDangerActive) tickFogDanger(client);
    }

    /**
     * Intensifying mining sounds during fog danger, getting louder, closer and faster.
     *
     * Phase plan:
     *   0 – 8 s   Nothing.
     *   8 – 15 s  Every 5 s, 65–95 blocks away.
     *  15 – 22 s  Every 3 s, 40–65 blocks.
     *  22 – 26 s  Every 1.2 s, 22–38 blocks.
     *  26 – 29 s  Every 0.7 s, 13–22 blocks.
     *  29 – 32 s  Every 0.4 s, 7–13 blocks.
     *  32 – 35 s  Every 0.22 s, 3–7 blocks.
     *  35 – 38 s  Every 0.1 s, 1–3 blocks.
     *  38 s       One last sound at the player's position.
     *  39 s       The event stops and the server is notified.
     */
    private static void tickFogDanger(class_310 client) {
        // Returns without touching any timer. Elapsed time keeps counting, so when the player and
        // level come back, the schedule resumes at whatever phase the clock has reached.
        if (client.field_1724 == null || client.field_1687 == null) return;

        long now          = System.currentTimeMillis();
        long elapsed      = now - fogDangerStartTime;
        // This is negative before 26 s, but it is only read after the earlier branches have
        // returned.
        long afterSong    = elapsed - SONG_DURATION_MS;   // ≥ 0 once music is done

        // ── 0 – 8 s: silence ──────────────────────────────────────────────────
        if (elapsed < 8_000L) return;

        // ── 8 – 26 s: music is playing — very faint, very slow, slowly closing ──
        if (elapsed < 15_000L) {
            long interval   = 5_000L;   // 5 s between sounds
            // The volume is picked again on every tick. Here it falls between 0.10 and 0.15.
            float vol       = 0.10f + rand.nextFloat() * 0.05f;
            int dMin        = 65;
            int dMax        = 95;
            // The interval is measured from the last sound of any phase. With a start at 0, sounds
            // play at 8.0 s and 13.0 s. At 15 s the 3 s interval applies from 13.0 s, so the first
            // sound of the next phase comes at 16.0 s.
            if (lastMiningSoundTime != 0 && now - lastMiningSoundTime < interval) return;
            playMiningSound(client, vol, dMin, dMax);
            lastMiningSoundTime = now;
            return;
        }

        if (elapsed < 22_000L) {
            long interval   = 3_000L;   // 3 s
            float vol       = 0.22f + rand.nextFloat() * 0.08f;
            int dMin        = 40;
            int dMax        = 65;
            if (lastMiningSoundTime != 0 && now - lastMiningSoundTime < interval) return;
            playMiningSound(client, vol, dMin, dMax);
            lastMiningSoundTime = now;
            return;
        }

        if (elapsed < SONG_DURATION_MS) {   // 22 – 26 s
            long interval   = 1_200L;   // 1.2 s
            float vol       = 0.40f + rand.nextFloat() * 0.10f;
            int dMin        = 22;
            int dMax        = 38;
            if (lastMiningSoundTime != 0 && now - lastMiningSoundTime < interval) return;
            playMiningSound(client, vol, dMin, dMax);
            lastMiningSoundTime = now;
            return;
        }

        // ── After song (26 s → 39 s): sounds keep coming, distance shrinking ──

        // Tier 1 (26 – 29 s): ~0.7 s apart, 13–22 blocks
        if (afterSong < 3_000L) {
            long interval   = 700L;
            float vol       = 0.55f + rand.nextFloat() * 0.10f;
            int dMin        = 13;
            int dMax        = 22;
            // This is the same gate as before, written the other way round: a sound plays when
            // none has played yet or when the interval has passed. Checks run once per client
            // tick, so the real spacing is rounded up to tick boundaries.
            if (lastMiningSoundTime == 0 || now - lastMiningSoundTime >= interval) {
                playMiningSound(client, vol, dMin, dMax);
                lastMiningSoundTime = now;
            }
            return;
        }

        // Tier 2 (29 – 32 s): ~0.4 s apart, 7–13 blocks
        if (afterSong < 6_000L) {
            long interval   = 400L;
            float vol       = 0.68f + rand.nextFloat() * 0.10f;
            int dMin        = 7;
            int dMax        = 13;
            if (lastMiningSoundTime == 0 || now - lastMiningSoundTime >= interval) {
                playMiningSound(client, vol, dMin, dMax);
                lastMiningSoundTime = now;
            }
            return;
        }

        // Tier 3 (32 – 35 s): ~0.22 s apart, 3–7 blocks
        if (afterSong < 9_000L) {
            long interval   = 220L;
            float vol       = 0.80f + rand.nextFloat() * 0.10f;
            int dMin        = 3;
            int dMax        = 7;
            if (lastMiningSoundTime == 0 || now - lastMiningSoundTime >= interval) {
                playMiningSound(client, vol, dMin, dMax);
                lastMiningSoundTime = now;
            }
            return;
        }

        // Tier 4 (35 – 38 s): ~0.1 s apart, 1–3 blocks
        if (afterSong < 12_000L) {
            // At the usual 20 client ticks per second (50 ms per tick), a 100 ms interval gives
            // about one sound every other tick.
            long interval   = 100L;
            float vol       = 0.92f + rand.nextFloat() * 0.08f;
            int dMin        = 1;
            int dMax        = 3;
            if (lastMiningSoundTime == 0 || now - lastMiningSoundTime >= interval) {
                playMiningSound(client, vol, dMin, dMax);
                lastMiningSoundTime = now;
            }
            return;
        }

        // ── afterSong ≥ 12 s (total 38 s+): one last sound right at the player ──
        if (lastMiningSoundTime < fogDangerStartTime + SONG_DURATION_MS + 12_000L) {
            // With distMin 0 and distMax 1, nextInt(1) returns 0, so the distance is 0 and the
            // sound plays at the player's own position.
            playMiningSound(client, 1.0f, 0, 1);
            lastMiningSoundTime = now;
        }

        // afterSong 13 s+ (total 39 s): stop the event, then tell the server.
        if (afterSong >= 13_000L) {
            stopFogEvent();
            ClientPlayNetworking.send(
                    ModNetworkMessages.FOG_DANGER_COMPLETE,
                    PacketByteBufs.empty());
        }
        return;
    }

    /**
     * Play the mining sound at a random horizontal point between distMin and
     * distMax blocks away from the player.
     */
    private static void playMiningSound(class_310 client, float volume, int distMin, int distMax) {
        if (client.field_1724 == null || client.field_1687 == null) return;

        // nextInt excludes its bound, so the distance runs from distMin to distMax−1: 65–94 for
        // the first phase and 13–21 for tier 1. The max(1, …) keeps the bound positive when
        // distMin equals distMax.
        double dist  = distMin + rand.nextInt(Math.max(1, distMax - distMin));
        double angle = rand.nextDouble() * Math.PI * 2;
        // The point lies on a horizontal circle of radius dist around the player's position, at
        // the player's height.
        class_243 pos = client.field_1724.method_19538().method_1031(
            Math.cos(angle) * dist, 0, Math.sin(angle) * dist);

        // The pitch is random, between 0.7 and 1.1.
        float pitch = 0.7f + rand.nextFloat() * 0.4f;

        // The sound plays through the client-side level at the computed point, using the volume
        // and pitch chosen above.
        client.field_1687.method_8486(
            pos.field_1352, pos.field_1351, pos.field_1350,
            class_3417.field_15026, class_3419.field_15250, volume, pitch, true
        );
    }
}
