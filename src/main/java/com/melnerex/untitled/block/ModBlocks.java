/*
 * Registers the mod's blocks and their matching block items under the "untitled" namespace as
 * static fields, so the registration runs when the class is first initialized. Most blocks go
 * through registerBlock, which registers an item and then the block under the same name. REMNANT
 * is registered directly and gets its own item whose method_7886 is overridden. Static fields
 * initialize top to bottom, so REMNANT exists before REMNANT_ITEM reads it.
 */
package com.melnerex.untitled.block;

import com.melnerex.untitled.UntitledMod;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

public class ModBlocks {

    public static final class_2248 KNOWLEDGE = registerBlock("knowledge",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10504)));

    public static final class_2248 SHATTER_BLOCK = registerBlock("shattering_moon",
            new class_2248(FabricBlockSettings.create()
                    .mapColor(class_3620.field_16009)
                    .strength(-1.0F, 3600000.0F) // Indestructible
                    .nonOpaque()
                    .dropsNothing()
                    .luminance(15)));

    public static final class_2248 TRANSPORTER = registerBlock("transporter",
            new TransporterBlock(FabricBlockSettings.create()
                    .mapColor(class_3620.field_16009)
                    .strength(-1.0F, 3600000.0F) // Indestructible
                    .nonOpaque()
                    .dropsNothing()));

    public static final class_2248 STRIPELANDS = registerBlock("stripelands",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_10504)));

    public static final class_2248 INACTIVE_REMNANT = registerBlock("inactive_remnant",
            new InactiveRemnantBlock(FabricBlockSettings.create()
                    .strength(0.5F)
                    .sounds(class_2498.field_11526)));

    public static final class_2248 RECALL = registerBlock("recall",
            new RecallBlock(FabricBlockSettings.copyOf(class_2246.field_9980)));

    /**
     * REMNANT skips registerBlock, so it gets no generic item; REMNANT_ITEM below registers the
     * item for the same "remnant" name instead.
     */
    public static final class_2248 REMNANT = class_2378.method_10230(
            class_7923.field_41175,
            new class_2960("untitled", "remnant"),
            new RemnantBlock(FabricBlockSettings.create()
                    .strength(0.5F)
                    .sounds(class_2498.field_11526)));

    /**
     * This must stay below REMNANT, because the item's constructor reads REMNANT and an earlier
     * position would see it still null.
     */
    public static final class_1792 REMNANT_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("untitled", "remnant"),
            new class_1747(REMNANT, new FabricItemSettings()) {
                @Override
                public boolean method_7886(class_1799 stack) {
                    return true;
                }
            });

    /**
     * The item is registered before the block, both under "untitled:" plus name in their own
     * registries; the value returned by method_10230 is what the field stores.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, new class_2960("untitled", name), block);
    }

    /**
     * registerBlock discards this return value; the item stays reachable only through the
     * registry.
     */
    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("untitled", name),
                new class_1747(block, new FabricItemSettings()));
    }

    /**
     * Only logs, but calling any static method first initializes the class, which runs every
     * registration above.
     */
    public static void registerModBlocks() {
        UntitledMod.LOGGER.info("Registering ModBlocks for untitled");
    }
}
