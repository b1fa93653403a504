/*
 * Keeps three string sets in world save data stored on the overworld under the name
 * "untitled_remnants". Writing stores each set as an NBT list of string tags, and reading rebuilds
 * them. The two structure lists are read only when present, so save data written without them
 * still loads and leaves those sets empty. Callers change the public sets directly and must flag
 * the state as changed themselves.
 */
package com.melnerex.untitled.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

/**
 * Stores which dimensions have already had a remnant activated so it can't
 * happen twice in the same dimension, plus spawned and activated structures.
 */
public class RemnantSavedData extends class_18 {

    /**
     * Holds full dimension identifier strings; adding one already present has no effect.
     */
    public final Set<String> activatedDimensions = new HashSet<>();
    // Structures that have been spawned
    public final Set<String> spawnedStructures = new HashSet<>();
    // Structures that have been activated
    public final Set<String> activatedStructures = new HashSet<>();

    /**
     * HashSet order is not fixed, so the order of entries in the saved lists can differ between
     * saves.
     */
    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (String dim : activatedDimensions) {
            list.add(class_2519.method_23256(dim));
        }
        nbt.method_10566("ActivatedDimensions", list);

        class_2499 spawnedList = new class_2499();
        for (String struct : spawnedStructures) {
            spawnedList.add(class_2519.method_23256(struct));
        }
        nbt.method_10566("SpawnedStructures", spawnedList);

        class_2499 activatedList = new class_2499();
        for (String struct : activatedStructures) {
            activatedList.add(class_2519.method_23256(struct));
        }
        nbt.method_10566("ActivatedStructures", activatedList);
        return nbt;
    }

    public static RemnantSavedData createFromNbt(class_2487 nbt) {
        RemnantSavedData state = new RemnantSavedData();
        // 8 is the NBT string tag type
        class_2499 list = nbt.method_10554("ActivatedDimensions", 8);
        for (int i = 0; i < list.size(); i++) {
            state.activatedDimensions.add(list.method_10608(i));
        }
        // Guards each structure list so data saved before these keys existed loads without them.
        if (nbt.method_10545("SpawnedStructures")) {
            class_2499 spawnedList = nbt.method_10554("SpawnedStructures", 8);
            for (int i = 0; i < spawnedList.size(); i++) {
                state.spawnedStructures.add(spawnedList.method_10608(i));
            }
        }
        if (nbt.method_10545("ActivatedStructures")) {
            class_2499 activatedList = nbt.method_10554("ActivatedStructures", 8);
            for (int i = 0; i < activatedList.size(); i++) {
                state.activatedStructures.add(activatedList.method_10608(i));
            }
        }
        return state;
    }

    /**
     * Always loaded from the overworld's storage whichever world is asking, so all dimensions
     * share one instance; RemnantSavedData::new supplies an empty state when nothing is saved yet.
     */
    public static RemnantSavedData getServerState(MinecraftServer server) {
        class_26 manager =
            server.method_3847(class_1937.field_25179).method_17983();
        return manager.method_17924(RemnantSavedData::createFromNbt, RemnantSavedData::new, "untitled_remnants");
    }
}
