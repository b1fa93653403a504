/*
 * Declares every item of the mod as a static field and registers each one through registerItem,
 * into the registry at class_7923.field_41178 under the untitled namespace. Fields initialize top
 * to bottom on first use of the class, and the spawn-egg fields read ModEntities, so that class is
 * initialized along the way. The class also holds the hovered-slot field that both crucifix
 * tooltips read. registerModItems logs and adds four items to an existing group through a Fabric
 * event.
 */
package com.melnerex.untitled.item;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.entity.ModEntities;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Shared mutable state with no writer in this class. Both crucifix items read it while
     * building tooltips and treat null as no hovered slot; as a plain static it holds whichever
     * slot was last stored.
     */
    public static class_1735 hoveredSlot = null;

    public static final class_1792 CORRUPTED_FRAGMENT = registerItem("corrupted_fragment",
            new class_1792(new FabricItemSettings()));

    /**
     * Both crucifixes use their own item classes for tooltip logic and stack up to 64.
     */
    public static final class_1792 BURDENED_CRUCIFIX = registerItem("burdened_crucifix",
            new BurdenedCrucifixItem(new FabricItemSettings().maxCount(64)));

    public static final class_1792 LOST_CRUCIFIX = registerItem("lost_crucifix",
            new LostCrucifixItem(new FabricItemSettings().maxCount(64)));

    /**
     * The only item here given food settings, built with a class_4174.class_4175 builder. Its
     * class adds the teleport and particles on top of the superclass result in method_7861.
     */
    public static final class_1792 ROUTING_FRAGMENT = registerItem("routing_fragment",
            new RoutingFragmentItem(new FabricItemSettings().food(new class_4174.class_4175()
                    .method_19240().method_19238(1).method_19237(0.1F).method_19241().method_19242())));


    /**
     * Each egg reads the matching ModEntities field at this point, so ModEntities is initialized
     * before the first egg is built.
     */
    public static final class_1792 WORLD_GEN_UTIL_SPAWN_EGG = registerItem("world_gen_util_spawn_egg",
            new class_1826(ModEntities.WORLD_GEN_UTIL, 0, 0, new FabricItemSettings()));
    public static final class_1792 ERROR_WGU_SPAWN_EGG = registerItem("error_wgu_spawn_egg",
            new class_1826(ModEntities.ERROR_WGU, 0, 0, new FabricItemSettings()));
    public static final class_1792 PROCESS_SPAWN_EGG = registerItem("process_spawn_egg",
            new class_1826(ModEntities.PROCESS, 0, 0, new FabricItemSettings()));
    public static final class_1792 COMPLIANCE_SPAWN_EGG = registerItem("compliance_spawn_egg",
            new class_1826(ModEntities.COMPLIANCE, 0, 0, new FabricItemSettings()));
    public static final class_1792 DRAFT_SPAWN_EGG = registerItem("draft_spawn_egg",
            new class_1826(ModEntities.DRAFT, 0, 0, new FabricItemSettings()));
    public static final class_1792 BLACKOUT_SPAWN_EGG = registerItem("blackout_spawn_egg",
            new class_1826(ModEntities.BLACKOUT, 0, 0, new FabricItemSettings()));
    public static final class_1792 BUFFER_SPAWN_EGG = registerItem("buffer_spawn_egg",
            new class_1826(ModEntities.BUFFER, 0, 0, new FabricItemSettings()));
    public static final class_1792 BINARY_ERROR_SPAWN_EGG = registerItem("binary_error_spawn_egg",
            new class_1826(ModEntities.BINARY_ERROR, 0, 0, new FabricItemSettings()));
    public static final class_1792 BANISHED_SPAWN_EGG = registerItem("banished_spawn_egg",
            new class_1826(ModEntities.BANISHED, 0, 0, new FabricItemSettings()));
    public static final class_1792 FORGOTTEN_SPAWN_EGG = registerItem("forgotten_spawn_egg",
            new class_1826(ModEntities.FORGOTTEN, 0, 0, new FabricItemSettings()));
    public static final class_1792 FORGOTTEN_CHASE_SPAWN_EGG = registerItem("forgotten_chase_spawn_egg",
            new class_1826(ModEntities.FORGOTTEN_CHASE, 0, 0, new FabricItemSettings()));
    public static final class_1792 DISTURBED_SPAWN_EGG = registerItem("disturbed_spawn_egg",
            new class_1826(ModEntities.DISTURBED, 0, 0, new FabricItemSettings()));
    public static final class_1792 DISTURBED_CHASE_SPAWN_EGG = registerItem("disturbed_chase_spawn_egg",
            new class_1826(ModEntities.DISTURBED_CHASE, 0, 0, new FabricItemSettings()));
    public static final class_1792 BRIDGE_SPAWN_EGG = registerItem("bridge_spawn_egg",
            new class_1826(ModEntities.BRIDGE, 0, 0, new FabricItemSettings()));
    public static final class_1792 EXILED_SPAWN_EGG = registerItem("exiled_spawn_egg",
            new class_1826(ModEntities.EXILED, 0, 0, new FabricItemSettings()));
    public static final class_1792 EXILED_ATTACK_SPAWN_EGG = registerItem("exiled_attack_spawn_egg",
            new class_1826(ModEntities.EXILED_ATTACK, 0, 0, new FabricItemSettings()));
    public static final class_1792 INFDEV_SPAWN_EGG = registerItem("infdev_spawn_egg",
            new class_1826(ModEntities.INFDEV, 0, 0, new FabricItemSettings()));
    public static final class_1792 EXILED_JUMPSCARE_SPAWN_EGG = registerItem("exiled_jumpscare_spawn_egg",
            new class_1826(ModEntities.EXILED_JUMPSCARE, 0, 0, new FabricItemSettings()));
    public static final class_1792 SURROUND_SPAWN_EGG = registerItem("surround_spawn_egg",
            new class_1826(ModEntities.SURROUND, 0, 0, new FabricItemSettings()));
    public static final class_1792 CULMINATION_SPAWN_EGG = registerItem("culmination_spawn_egg",
            new class_1826(ModEntities.CULMINATION, 0, 0, new FabricItemSettings()));


    /**
     * Registers item under untitled:name and returns the value method_10230 gives back. This lets
     * each field initializer register and store its item in one expression.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("untitled", name), item);
    }

    /**
     * Logs, then registers a listener rather than adding items now. The listener runs when the
     * targeted group's entries are collected and appends these four items there.
     */
    public static void registerModItems() {
        UntitledMod.LOGGER.info("Registering Mod Items for untitled");

        // Unlike UNTITLED_GROUP, this list includes LOST_CRUCIFIX and ROUTING_FRAGMENT. Calling
        // registerModItems twice would register the listener twice and add each item twice.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(CORRUPTED_FRAGMENT);
            entries.method_45421(BURDENED_CRUCIFIX);
            entries.method_45421(LOST_CRUCIFIX);
            entries.method_45421(ROUTING_FRAGMENT);
        });
    }
}
