/*
 * Keeps a per-player count of visits to each named dimension, as a map from player UUID to a map
 * from dimension name to count. method_75 writes this nested map into the given compound under
 * "PlayerVisits", with one inner compound per UUID string holding an int per dimension name.
 * createFromNbt rebuilds the map from that same layout. getServerState gets one instance through
 * the overworld's method_17983 manager, and recordVisit calls method_80 after each change.
 */
package com.melnerex.untitled.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class DimensionVisitState extends class_18 {
    /**
     * Public and mutable. A player with no outer entry has no visits recorded, and getVisits and
     * getTotalVisits treat that as zero.
     */
    public final Map<UUID, Map<String, Integer>> playerVisits = new HashMap<>();

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 playersNbt = new class_2487();
        for (Map.Entry<UUID, Map<String, Integer>> entry : playerVisits.entrySet()) {
            class_2487 dimNbt = new class_2487();
            for (Map.Entry<String, Integer> dimEntry : entry.getValue().entrySet()) {
                dimNbt.method_10569(dimEntry.getKey(), dimEntry.getValue());
            }
            playersNbt.method_10566(entry.getKey().toString(), dimNbt);
        }
        nbt.method_10566("PlayerVisits", playersNbt);
        return nbt;
    }

    public static DimensionVisitState createFromNbt(class_2487 nbt) {
        DimensionVisitState state = new DimensionVisitState();
        class_2487 playersNbt = nbt.method_10562("PlayerVisits");
        // Each key must be a UUID string as method_75 writes it, because UUID.fromString throws on
        // any other key.
        for (String uuidStr : playersNbt.method_10541()) {
            UUID uuid = UUID.fromString(uuidStr);
            Map<String, Integer> dimVisits = new HashMap<>();
            class_2487 dimNbt = playersNbt.method_10562(uuidStr);
            for (String dimName : dimNbt.method_10541()) {
                dimVisits.put(dimName, dimNbt.method_10550(dimName));
            }
            state.playerVisits.put(uuid, dimVisits);
        }
        return state;
    }

    public static DimensionVisitState getServerState(MinecraftServer server) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_26 manager = overworld.method_17983();
        // Hands over createFromNbt, the no-argument constructor and the name
        // "untitled_dimension_visits", so the counts are tied to that name.
        return manager.method_17924(
                DimensionVisitState::createFromNbt,
                DimensionVisitState::new,
                "untitled_dimension_visits"
        );
    }

    public void recordVisit(class_3222 player, String dimensionName) {
        // The inner map is created on a player's first recorded visit, so a player with no visits
        // never gets an entry.
        Map<String, Integer> visits = playerVisits.computeIfAbsent(player.method_5667(), k -> new HashMap<>());
        // Counts start from zero. The first call for "nether" stores 1, and a second call stores
        // 2.
        visits.put(dimensionName, visits.getOrDefault(dimensionName, 0) + 1);
        this.method_80();
    }

    public int getVisits(class_3222 player, String dimensionName) {
        Map<String, Integer> visits = playerVisits.get(player.method_5667());
        if (visits == null) return 0;
        return visits.getOrDefault(dimensionName, 0);
    }

    public int getTotalVisits(class_3222 player) {
        Map<String, Integer> visits = playerVisits.get(player.method_5667());
        if (visits == null) return 0;
        int total = 0;
        // Sums the counts over all dimensions. For example, {"nether": 2, "end": 3} gives 5.
        for (int count : visits.values()) {
            total += count;
        }
        return total;
    }
}
