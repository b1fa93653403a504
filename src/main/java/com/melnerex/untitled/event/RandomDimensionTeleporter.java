package com.melnerex.untitled.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Teleports a player to a random dimension from a pool of implemented
 * Untitled dimensions.
 */
public class RandomDimensionTeleporter {
    /**
     * Pairs the name used for visit counts, current-dimension matching and the return value with
     * the action that performs the transfer.
     */
    private record DimensionEntry(String name, Runnable runnable) {}

    // Teleports the player to a random dimension.
    public static void teleport(class_3222 player) {
        // Always performs the transfer; only the two-argument form can run in debug mode.
        teleport(player, false);
    }

    /**
     * Picks and (unless in debug mode) performs a random dimension
     * transport. Returns the name of the selected dimension.
     *
     * Weighting:
     * - Each dimension has the same base chance (weight 100).
     * - Dimensions the player has visited before are demoted: weight is
     *   divided by 3 for each prior visit. (A player who visits a given
     *   dimension N times has its chance divided by 3^N.)
     * - Overworld is special: its base chance starts at 1% and increases by
     *   1% each use of this teleporter.
     *
     * @param player the player to teleport
     * @param debug if true, don't actually move the player; just return the chosen dimension
     * @return the name of the chosen dimension
     */
    public static String teleport(class_3222 player, boolean debug) {
        // Rebuilt on every call so each lambda captures this call's player. Names must match the
        // path of the player's current dimension, or the current-dimension exclusion below removes
        // nothing.
        List<DimensionEntry> pool = new ArrayList<>();
        pool.add(new DimensionEntry("chunk", () -> com.melnerex.untitled.event.ChunkDimensionManager.teleportToChunk(player)));
        pool.add(new DimensionEntry("archive", () -> com.melnerex.untitled.event.ArchiveDimensionManager.teleportToArchive(player)));
        pool.add(new DimensionEntry("moss", () -> com.melnerex.untitled.event.MossDimensionManager.teleportToMoss(player)));
        pool.add(new DimensionEntry("buffer", () -> com.melnerex.untitled.event.BufferDimensionManager.teleportToBuffer(player)));
        pool.add(new DimensionEntry("depths", () -> com.melnerex.untitled.event.DepthsDimensionManager.teleportToDepths(player)));
        pool.add(new DimensionEntry("dense", () -> com.melnerex.untitled.event.DenseDimensionManager.teleportToDense(player)));
        pool.add(new DimensionEntry("corridor", () -> com.melnerex.untitled.event.CorridorDimensionManager.teleportToCorridor(player)));
        pool.add(new DimensionEntry("chamber", () -> com.melnerex.untitled.event.ChamberDimensionManager.teleportToChamber(player)));
        pool.add(new DimensionEntry("graveyard", () -> com.melnerex.untitled.event.GraveyardDimensionManager.teleportToGraveyard(player)));
        pool.add(new DimensionEntry("woodroom", () -> com.melnerex.untitled.event.WoodroomDimensionManager.teleportToWoodroom(player)));
        pool.add(new DimensionEntry("instruction", () -> com.melnerex.untitled.event.InstructionDimensionManager.teleportToInstruction(player)));
        pool.add(new DimensionEntry("entrances", () -> com.melnerex.untitled.event.EntrancesDimensionManager.teleportToEntrances(player)));
        // Returns the player to their spawn point.
        pool.add(new DimensionEntry("overworld", () -> {
            // The overworld stays the fallback when the spawn dimension is unset or not loaded.
            class_3218 overworld = player.method_5682().method_3847(class_1937.field_25179);
            // Teleport to the player's spawn point, falling back to the world spawn.
            class_2338 spawnPos = player.method_26280();
            class_5321<class_1937> spawnDim = player.method_26281();
            class_3218 targetWorld = spawnDim != null ? player.method_5682().method_3847(spawnDim) : overworld;
            if (targetWorld == null) targetWorld = overworld;
            if (spawnPos == null) spawnPos = targetWorld.method_43126();
            
            // Adding 0.5 centers the player on the spawn block's X and Z.
            player.method_14251(targetWorld, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
            double randMsg = player.method_6051().method_43058();
            String msg;
            // About 70% "WAKE UP" and 15% each for the other two lines.
            if (randMsg < 0.7) msg = "WAKE UP";
            else if (randMsg < 0.85) msg = "A DREAM.";
            else msg = "STILL YOU.";
            player.method_7353(class_2561.method_43470(msg), true);
            // Advance phase if in phase 2
            PlayerProgressionState progressionState = PlayerProgressionState.getServerState(player.method_5682());
            PlayerProgressionState.PlayerData pd1 = progressionState.getPlayerData(player.method_5667());
            // Only phase 2 advances; any other phase is left unchanged.
            if (pd1.phase == 2) {
                PlayerProgressionManager.advancePhase(player, pd1, 3, progressionState);
            }
        }));

        PlayerProgressionState progState = PlayerProgressionState.getServerState(player.method_5682());
        PlayerProgressionState.PlayerData pd = progState.getPlayerData(player.method_5667());
        // Incremented before the chance is computed, so the first call uses length 1.
        pd.dimensionChainLength++;
        progState.method_80();

        com.melnerex.untitled.event.FallImmunityManager.grantImmunity(player);
        // Length 1 gives 0.02 and length 9 gives 0.10. From length 99 on, the chance reaches 1.0
        // and every call lands in the overworld.
        double overworldChance = 0.01 + (pd.dimensionChainLength * 0.01);
        
        if (player.method_6051().method_43058() < overworldChance) {
            for (DimensionEntry e : pool) {
                if (e.name().equals("overworld")) {
                    // Like the weighted pick below, no teleport on the client or while a boss fight is active.
                    if (!debug && !player.method_51469().field_9236 && !BossFightManager.isBossActive()) e.runnable().run();
                    return "overworld";
                }
            }
        }

        // Removed so the weighted pick below chooses only among the Untitled dimensions.
        pool.removeIf(e -> e.name().equals("overworld"));

        // Don't send the player to their current dimension.
        String currentDim = player.method_37908().method_27983().method_29177().method_12832();
        // Compares the path only, so the namespace of the current dimension is ignored.
        pool.removeIf(e -> e.name().equals(currentDim));

        // Weighted selection per the dimension pool & visit rules above.
        com.melnerex.untitled.event.DimensionVisitState state =
            com.melnerex.untitled.event.DimensionVisitState.getServerState(player.method_5682());

        // If a player has visited the corridor at least once, it is
        // removed from the pool entirely (no more random teleports to it).
        if (state.getVisits(player, "corridor") > 0) {
            pool.removeIf(e -> e.name().equals("corridor"));
        }

        // Once "abandoned" has been permakilled, the
        // instruction dimension can no longer be reached.
        if (pd.permakilledEntities.contains("abandoned")) {
            pool.removeIf(e -> e.name().equals("instruction"));
        }

        // Weights stay index-aligned with pool, so nothing may be removed from pool after this
        // loop.
        double totalWeight = 0;
        List<Double> weights = new ArrayList<>();
        for (DimensionEntry entry : pool) {
            double weight = 100.0;
            int visits = state.getVisits(player, entry.name());
            if (visits > 0) {
                // Visits 1, 2, 3 and 4 give weights of about 33.3, 11.1, 3.7 and 1.23. From 5
                // visits on, the floor of 1.0 applies.
                weight /= Math.pow(3.0, visits);
            }
            // Keep a little floor so weights never hit zero.
            weight = Math.max(weight, 1.0);
            weights.add(weight);
            totalWeight += weight;
        }

        // A uniform value in [0, totalWeight) is walked down the cumulative weights. The entry
        // whose weight takes it to zero or below is chosen.
        double randomVal = player.method_6051().method_43058() * totalWeight;
        for (int i = 0; i < pool.size(); i++) {
            randomVal -= weights.get(i);
            // The last-index check guarantees a pick even if floating-point rounding leaves
            // randomVal slightly positive after the final subtraction.
            if (randomVal <= 0 || i == pool.size() - 1) {
                DimensionEntry chosen = pool.get(i);
                if (!debug) {
                    // Don't teleport on the client or while a boss fight is active.
                    if (player.method_51469().field_9236 || BossFightManager.isBossActive()) {
                        // Returned without recording a visit, so visit weights are untouched.
                        return chosen.name();
                    }
                    // Record the visit so future weights for this dimension drop.
                    state.recordVisit(player, chosen.name);
                    chosen.runnable().run();
                }
                return chosen.name();
            }
        }
        // Reached only when the pool is empty.
        return "unknown";
    }
}
