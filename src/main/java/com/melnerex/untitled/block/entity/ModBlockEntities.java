/*
 * Registers one block entity type per block for REMNANT, TRANSPORTER and RECALL, each bound to the
 * matching ModBlocks field. Reading those fields initializes ModBlocks first, so the blocks are
 * registered before the types that reference them.
 */
package com.melnerex.untitled.block.entity;

import com.melnerex.untitled.UntitledMod;
import com.melnerex.untitled.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

        /**
         * Each block entity constructor reads its type from these fields, so entities built before
         * this class initializes would get null.
         */
        public static final class_2591<RemnantBlockEntity> REMNANT = class_2378.method_10230(
                        class_7923.field_41181,
                        new class_2960("untitled", "remnant_entity"),
                        FabricBlockEntityTypeBuilder.create(RemnantBlockEntity::new, new class_2248[]{ModBlocks.REMNANT}).build());

        public static final class_2591<TransporterBlockEntity> TRANSPORTER = class_2378.method_10230(
                        class_7923.field_41181,
                        new class_2960("untitled", "transporter_entity"),
                        FabricBlockEntityTypeBuilder.create(TransporterBlockEntity::new, new class_2248[]{ModBlocks.TRANSPORTER}).build());

        public static final class_2591<RecallBlockEntity> RECALL = class_2378.method_10230(
                        class_7923.field_41181,
                        new class_2960("untitled", "recall_entity"),
                        FabricBlockEntityTypeBuilder.create(RecallBlockEntity::new, new class_2248[]{ModBlocks.RECALL}).build());

        /**
         * Only logs; calling it forces this class's static registrations to run.
         */
        public static void register() {
                UntitledMod.LOGGER.info("Registering Block Entities for untitled");
        }
}
