/*
 * Builds and registers the mod's entity types, then attaches default attributes to them. Each
 * public static final field is created during class initialization by a FabricEntityTypeBuilder
 * chain that pairs a constructor reference with class_1311.field_6302 and a fixed width and
 * height, and hands the built type to class_2378.method_10230 under an "untitled" id in
 * class_7923.field_41177. registerModEntities then gives every one of those fields a default
 * attribute builder through FabricDefaultAttributeRegistry. Calling that static method first runs
 * the class's static initializers in declaration order, so every type is already registered by the
 * time its attributes are.
 */
package com.melnerex.untitled.entity;

import com.melnerex.untitled.UntitledMod;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * All state is static: the types are created once when the class loads and the same instances are
 * shared by every caller that reads these fields.
 */
public class ModEntities {
    /**
     * Pattern used by every field below: the constructor reference becomes the entity factory, the
     * two floats passed to dimensions are width then height in blocks, and the id path given to
     * class_2960 must stay distinct from the others because each one names its own registry entry.
     * This one is 0.6 wide and 1.8 tall.
     */
    public static final class_1299<WorldGenUtilEntity> WORLD_GEN_UTIL =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "world_gen_util"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, WorldGenUtilEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());

    /**
     * Same 0.6 by 1.8 size as WORLD_GEN_UTIL; only the id path and factory differ.
     */
    public static final class_1299<ErrorWguEntity> ERROR_WGU =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "error_wgu"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ErrorWguEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());

    /**
     * A width of 0.99 rather than 0.6 keeps this type just under one block wide, so it still fits
     * through a one-block gap while being wider than most of the others.
     */
    public static final class_1299<ProcessEntity> PROCESS =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "process"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ProcessEntity::new)
                            .dimensions(class_4048.method_18385(0.99f, 1.8f)).build());
    public static final class_1299<ComplianceEntity> COMPLIANCE =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "compliance"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ComplianceEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());

    public static final class_1299<DraftEntity> DRAFT =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "draft"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, DraftEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    /**
     * Slightly taller than the default at 1.95; its attributes are built inline in
     * registerModEntities rather than by a factory method on BlackoutEntity.
     */
    public static final class_1299<BlackoutEntity> BLACKOUT =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "blackout"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, BlackoutEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.95f)).build());

    /**
     * A cube 0.8 on each side, the only type here whose height is below one block.
     */
    public static final class_1299<BufferEntity> BUFFER =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "buffer"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, BufferEntity::new)
                            .dimensions(class_4048.method_18385(0.8f, 0.8f)).build());
    public static final class_1299<BinaryErrorEntity> BINARY_ERROR =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "binary_error"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, BinaryErrorEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<BanishedEntity> BANISHED =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "banished"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, BanishedEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<ForgottenEntity> FORGOTTEN =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "forgotten"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ForgottenEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<ForgottenChaseEntity> FORGOTTEN_CHASE =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "forgotten_chase"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ForgottenChaseEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<DisturbedEntity> DISTURBED =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "disturbed"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, DisturbedEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<DisturbedChaseEntity> DISTURBED_CHASE =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "disturbed_chase"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, DisturbedChaseEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    public static final class_1299<BridgeEntity> BRIDGE =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "bridge"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, BridgeEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.8f)).build());
    /**
     * EXILED, EXILED_ATTACK, EXILED_JUMPSCARE and SURROUND share the 0.6 by 2.2 size, 0.4 taller
     * than the default.
     */
    public static final class_1299<ExiledEntity> EXILED =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "exiled"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ExiledEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 2.2f)).build());
    public static final class_1299<ExiledAttackEntity> EXILED_ATTACK =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "exiled_attack"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ExiledAttackEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 2.2f)).build());
    /**
     * At 2 by 4 this is one of the two largest boxes here, needing a clear space two blocks wide
     * and four high.
     */
    public static final class_1299<InfdevEntity> INFDEV =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "infdev"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, InfdevEntity::new)
                            .dimensions(class_4048.method_18385(2f, 4f)).build());
    public static final class_1299<ExiledJumpscareEntity> EXILED_JUMPSCARE =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "exiled_jumpscare"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, ExiledJumpscareEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 2.2f)).build());
    public static final class_1299<SurroundEntity> SURROUND =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "surround"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, SurroundEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 2.2f)).build());
    /**
     * At 0.8 by 2.4 this is the tallest of the narrow types; its attribute factory is named
     * setAttributes, unlike the create methods used elsewhere.
     */
    public static final class_1299<CulminationEntity> CULMINATION =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "culmination"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, CulminationEntity::new)
                            .dimensions(class_4048.method_18385(0.8f, 2.4f)).build());
    /**
     * Shares BLACKOUT's 1.95 height at the default 0.6 width.
     */
    public static final class_1299<AbandonedEntity> ABANDONED =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "abandoned"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, AbandonedEntity::new)
                            .dimensions(class_4048.method_18385(0.6f, 1.95f)).build());
    /**
     * LOST and LOST_ENTRANCES share a 0.8 by 2.0 box.
     */
    public static final class_1299<LostEntity> LOST =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "lost"),
                            FabricEntityTypeBuilder.create(class_1311.field_6302, LostEntity::new)
                                    .dimensions(class_4048.method_18385(0.8f, 2.0f)).build());
    public static final class_1299<LostEntrancesEntity> LOST_ENTRANCES =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "lost_entrances"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, LostEntrancesEntity::new)
                            .dimensions(class_4048.method_18385(0.8f, 2.0f)).build());
    /**
     * The widest type at 4 by 4, matching INFDEV's height at twice its width.
     */
    public static final class_1299<MemoryHeapEntity> MEMORY_HEAP =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "memory_heap"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, MemoryHeapEntity::new)
                            .dimensions(class_4048.method_18385(4f, 4f)).build());

    /**
     * 1.0 by 2.0, a full block wide.
     */
    public static final class_1299<RemnantSoulEntity> REMNANT_SOUL =
            class_2378.method_10230(class_7923.field_41177, new class_2960("untitled", "remnant_soul"),
                    FabricEntityTypeBuilder.create(class_1311.field_6302, RemnantSoulEntity::new)
                            .dimensions(class_4048.method_18385(1.0f, 2.0f)).build());

    /**
     * The first call triggers class initialization, so every type above is registered before any
     * line of this body runs; each register call below then stores one default attribute builder
     * for its type.
     */
    public static void registerModEntities() {
        // This line is written after the types are registered, because static initialization
        // finishes before the method body starts.
        UntitledMod.LOGGER.info("Registering Entities for untitled");

        // Each type's attributes come from a static factory on its own class, so changing one
        // type's values means editing that class, not this list; a type with no line here would
        // get no default attributes from this method.
        FabricDefaultAttributeRegistry.register(WORLD_GEN_UTIL, WorldGenUtilEntity.createWorldGenUtilAttributes());
        FabricDefaultAttributeRegistry.register(ERROR_WGU, ErrorWguEntity.createErrorWguAttributes());
        FabricDefaultAttributeRegistry.register(PROCESS, ProcessEntity.createProcessAttributes());
        FabricDefaultAttributeRegistry.register(COMPLIANCE, ComplianceEntity.createComplianceAttributes());
        FabricDefaultAttributeRegistry.register(DRAFT, DraftEntity.createDraftAttributes());
        // BLACKOUT's builder is assembled inline from class_1308.method_26828 with field_23716 set
        // to 20.0 and field_23719 set to 0.0, the same two attributes ProcessEntity sets to 100.0
        // and 0.0.
        FabricDefaultAttributeRegistry.register(BLACKOUT, class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.0));
        FabricDefaultAttributeRegistry.register(BUFFER, BufferEntity.createBufferAttributes());
        FabricDefaultAttributeRegistry.register(BINARY_ERROR, BinaryErrorEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BANISHED, BanishedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FORGOTTEN, ForgottenEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FORGOTTEN_CHASE, ForgottenChaseEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DISTURBED, DisturbedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(DISTURBED_CHASE, DisturbedChaseEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BRIDGE, BridgeEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EXILED, ExiledEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EXILED_ATTACK, ExiledAttackEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(INFDEV, InfdevEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(EXILED_JUMPSCARE, ExiledJumpscareEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(SURROUND, SurroundEntity.createAttributes());
        // Uses CulminationEntity.setAttributes; the name differs from the other factories but it
        // plays the same role of supplying the default attribute builder.
        FabricDefaultAttributeRegistry.register(CULMINATION, CulminationEntity.setAttributes());
        FabricDefaultAttributeRegistry.register(ABANDONED, AbandonedEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LOST, LostEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LOST_ENTRANCES, LostEntrancesEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MEMORY_HEAP, MemoryHeapEntity.createAttributes());
        // The last registration matches the last field; fields and registrations are listed in the
        // same order, which keeps a missing pair easy to spot.
        FabricDefaultAttributeRegistry.register(REMNANT_SOUL, RemnantSoulEntity.createRemnantSoulAttributes());
    }
}
