/*
 * Creates and registers one item group under the id untitled:untitled_group, with a display name
 * built from a literal string, an icon stack of ModBlocks.REMNANT and a fixed entry list of mod
 * items and blocks. Registration happens in a static field initializer, so it runs when the class
 * is first initialized. registerItemGroups exists to trigger that initialization and to log.
 */
package com.melnerex.untitled.item;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {

    public static final class_1761 UNTITLED_GROUP = class_2378.method_10230(class_7923.field_44687,
            new class_2960("untitled", "untitled_group"),
            FabricItemGroup.builder().method_47321(class_2561.method_43470("untitled.log"))
            .method_47320(() -> new class_1799(ModBlocks.REMNANT)).method_47317((displayContext, entries) -> {
                // Entries go in the order written: two items, six blocks, then the spawn eggs.
                // LOST_CRUCIFIX and ROUTING_FRAGMENT are not listed here; they reach another group
                // through ModItems.registerModItems.
                entries.method_45421(ModItems.CORRUPTED_FRAGMENT);
                entries.method_45421(ModItems.BURDENED_CRUCIFIX);
                entries.method_45421(ModBlocks.KNOWLEDGE);
                entries.method_45421(ModBlocks.SHATTER_BLOCK);
                entries.method_45421(ModBlocks.STRIPELANDS);
                entries.method_45421(ModBlocks.INACTIVE_REMNANT);
                entries.method_45421(ModBlocks.REMNANT);
                entries.method_45421(ModBlocks.TRANSPORTER);

                entries.method_45421(ModItems.WORLD_GEN_UTIL_SPAWN_EGG);
                entries.method_45421(ModItems.ERROR_WGU_SPAWN_EGG);
                entries.method_45421(ModItems.PROCESS_SPAWN_EGG);
                entries.method_45421(ModItems.COMPLIANCE_SPAWN_EGG);
                entries.method_45421(ModItems.DRAFT_SPAWN_EGG);
                entries.method_45421(ModItems.BLACKOUT_SPAWN_EGG);
                entries.method_45421(ModItems.BUFFER_SPAWN_EGG);
                entries.method_45421(ModItems.BINARY_ERROR_SPAWN_EGG);
                entries.method_45421(ModItems.BANISHED_SPAWN_EGG);
                entries.method_45421(ModItems.FORGOTTEN_SPAWN_EGG);
                entries.method_45421(ModItems.FORGOTTEN_CHASE_SPAWN_EGG);
                entries.method_45421(ModItems.DISTURBED_SPAWN_EGG);
                entries.method_45421(ModItems.DISTURBED_CHASE_SPAWN_EGG);
                entries.method_45421(ModItems.BRIDGE_SPAWN_EGG);
                entries.method_45421(ModItems.EXILED_SPAWN_EGG);
                entries.method_45421(ModItems.EXILED_ATTACK_SPAWN_EGG);
                entries.method_45421(ModItems.INFDEV_SPAWN_EGG);
                entries.method_45421(ModItems.EXILED_JUMPSCARE_SPAWN_EGG);
                entries.method_45421(ModItems.SURROUND_SPAWN_EGG);
                entries.method_45421(ModItems.CULMINATION_SPAWN_EGG);

            }).method_47324());

    /**
     * Only logs. Calling any static method initializes the class first, so by the time this line
     * runs UNTITLED_GROUP is already registered.
     */
    public static void registerItemGroups() {
        UntitledMod.LOGGER.info("Registering Item Groups for untitled");
    }
}
