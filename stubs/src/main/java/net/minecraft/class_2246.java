// Stand-in for Minecraft's block.Blocks (yarn Blocks): the vanilla blocks the mod names, each registered under its id.
package net.minecraft;

public class class_2246 {
    // Air and fluids
    public static final class_2248 field_10124 = register("air", new class_2248(air())); // AIR
    public static final class_2248 field_10543 = register("cave_air", new class_2248(air())); // CAVE_AIR
    /**
     * These are plain blocks here that neither flow, push nor hurt anything, unlike Minecraft,
     * where water and lava are fluid blocks backed by flowing fluids.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(fluid(0))); // WATER
    public static final class_2248 field_10164 = register("lava", new class_2248(fluid(15))); // LAVA
    /**
     * This is a plain block here, so it pushes no entity up or down as Minecraft's bubble column
     * does.
     */
    public static final class_2248 field_10422 = register("bubble_column", new class_2248(noDrops(fluid(0)))); // BUBBLE_COLUMN

    // Stone and the ground
    public static final class_2248 field_10340 = register("stone", new class_2248(of(1.5f, 6.0f, class_2498.field_11544))); // STONE
    public static final class_2248 field_10474 = register("granite", new class_2248(of(1.5f, 6.0f, class_2498.field_11544))); // GRANITE
    public static final class_2248 field_10508 = register("diorite", new class_2248(of(1.5f, 6.0f, class_2498.field_11544))); // DIORITE
    public static final class_2248 field_10115 = register("andesite", new class_2248(of(1.5f, 6.0f, class_2498.field_11544))); // ANDESITE
    public static final class_2248 field_27165 = register("tuff", new class_2248(of(1.5f, 6.0f, class_2498.field_11544))); // TUFF
    public static final class_2248 field_28888 = register("deepslate", new class_2248(of(3.0f, 6.0f, class_2498.field_11544))); // DEEPSLATE
    /**
     * This is a plain block here, so it neither spreads to nearby dirt nor turns to dirt under a
     * covering block, as Minecraft's grass block does.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(of(0.6f, 0.6f, class_2498.field_11535))); // GRASS_BLOCK
    public static final class_2248 field_10566 = register("dirt", new class_2248(of(0.5f, 0.5f, class_2498.field_11529))); // DIRT
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(of(0.5f, 0.5f, class_2498.field_11529))); // COARSE_DIRT
    /**
     * This is a plain block here, so neither trampling nor a lack of water ever turns it back to
     * dirt, unlike Minecraft's farmland.
     */
    public static final class_2248 field_10362 = register("farmland", new class_2248(notFull(of(0.6f, 0.6f, class_2498.field_11529)))); // FARMLAND
    public static final class_2248 field_10194 = register("dirt_path", new class_2248(notFull(of(0.65f, 0.65f, class_2498.field_11535)))); // DIRT_PATH
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(of(2.0f, 6.0f, class_2498.field_11544))); // COBBLESTONE
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(of(2.0f, 6.0f, class_2498.field_11544))); // MOSSY_COBBLESTONE
    public static final class_2248 field_10360 = register("smooth_stone", new class_2248(of(2.0f, 6.0f, class_2498.field_11544))); // SMOOTH_STONE
    public static final class_2248 field_10104 = register("bricks", new class_2248(of(2.0f, 6.0f, class_2498.field_11544))); // BRICKS
    public static final class_2248 field_9987 = register("bedrock", new class_2248(noDrops(of(-1.0f, 3600000.0f, class_2498.field_11544)))); // BEDROCK
    public static final class_2248 field_10102 = register("sand", new class_2248(of(0.5f, 0.5f, class_2498.field_11526))); // SAND
    public static final class_2248 field_10534 = register("red_sand", new class_2248(of(0.5f, 0.5f, class_2498.field_11526))); // RED_SAND
    public static final class_2248 field_10255 = register("gravel", new class_2248(of(0.6f, 0.6f, class_2498.field_11529))); // GRAVEL
    public static final class_2248 field_10460 = register("clay", new class_2248(of(0.6f, 0.6f, class_2498.field_11529))); // CLAY
    public static final class_2248 field_10415 = register("terracotta", new class_2248(of(1.25f, 4.2f, class_2498.field_11544))); // TERRACOTTA
    /**
     * No slipperiness is set here, unlike Minecraft, where ice and packed ice are slippery (0.98)
     * and ice also melts near light.
     */
    public static final class_2248 field_10295 = register("ice", new class_2248(notOpaque(of(0.5f, 0.5f, class_2498.field_11537)))); // ICE
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(of(0.5f, 0.5f, class_2498.field_11537))); // PACKED_ICE
    public static final class_2248 field_10491 = register("snow_block", new class_2248(of(0.2f, 0.2f, class_2498.field_11548))); // SNOW_BLOCK
    public static final class_2248 field_10515 = register("netherrack", new class_2248(of(0.4f, 0.4f, class_2498.field_11544))); // NETHERRACK
    public static final class_2248 field_22091 = register("basalt", new class_2248(of(1.25f, 4.2f, class_2498.field_11544))); // BASALT
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(light(of(50.0f, 1200.0f, class_2498.field_11544), 10))); // CRYING_OBSIDIAN

    // Ores
    public static final class_2248 field_10418 = register("coal_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // COAL_ORE
    public static final class_2248 field_29219 = register("deepslate_coal_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_COAL_ORE
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // IRON_ORE
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_IRON_ORE
    public static final class_2248 field_27120 = register("copper_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // COPPER_ORE
    public static final class_2248 field_29221 = register("deepslate_copper_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_COPPER_ORE
    public static final class_2248 field_10571 = register("gold_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // GOLD_ORE
    public static final class_2248 field_29026 = register("deepslate_gold_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_GOLD_ORE
    /**
     * This is a plain block here, so touching it does not light it up as Minecraft's redstone ore
     * does.
     */
    public static final class_2248 field_10080 = register("redstone_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // REDSTONE_ORE
    public static final class_2248 field_29030 = register("deepslate_redstone_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_REDSTONE_ORE
    public static final class_2248 field_10013 = register("emerald_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // EMERALD_ORE
    public static final class_2248 field_29220 = register("deepslate_emerald_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_EMERALD_ORE
    public static final class_2248 field_10090 = register("lapis_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // LAPIS_ORE
    public static final class_2248 field_29028 = register("deepslate_lapis_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_LAPIS_ORE
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(of(3.0f, 3.0f, class_2498.field_11544))); // DIAMOND_ORE
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", new class_2248(of(4.5f, 3.0f, class_2498.field_11544))); // DEEPSLATE_DIAMOND_ORE

    // Wood: planks, logs, leaves
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // OAK_PLANKS
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // SPRUCE_PLANKS
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // BIRCH_PLANKS
    public static final class_2248 field_10334 = register("jungle_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // JUNGLE_PLANKS
    public static final class_2248 field_10218 = register("acacia_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // ACACIA_PLANKS
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // DARK_OAK_PLANKS
    public static final class_2248 field_37577 = register("mangrove_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // MANGROVE_PLANKS
    public static final class_2248 field_42751 = register("cherry_planks", new class_2248(of(2.0f, 3.0f, class_2498.field_11547))); // CHERRY_PLANKS
    public static final class_2248 field_10431 = register("oak_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // OAK_LOG
    public static final class_2248 field_10037 = register("spruce_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // SPRUCE_LOG
    public static final class_2248 field_10511 = register("birch_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // BIRCH_LOG
    public static final class_2248 field_10306 = register("jungle_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // JUNGLE_LOG
    public static final class_2248 field_10533 = register("acacia_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // ACACIA_LOG
    public static final class_2248 field_10010 = register("dark_oak_log", new class_2248(of(2.0f, 2.0f, class_2498.field_11547))); // DARK_OAK_LOG
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(notOpaque(of(0.2f, 0.2f, class_2498.field_11535)))); // OAK_LEAVES
    public static final class_2248 field_10539 = register("birch_leaves", new class_2397(notOpaque(of(0.2f, 0.2f, class_2498.field_11535)))); // BIRCH_LEAVES
    public static final class_2248 field_10035 = register("dark_oak_leaves", new class_2397(notOpaque(of(0.2f, 0.2f, class_2498.field_11535)))); // DARK_OAK_LEAVES

    // Plants
    public static final class_2248 field_10479 = register("grass", new class_2248(replaceable(noCollision(of(0.0f, 0.0f, class_2498.field_11535))))); // GRASS
    public static final class_2248 field_10112 = register("fern", new class_2248(replaceable(noCollision(of(0.0f, 0.0f, class_2498.field_11535))))); // FERN
    public static final class_2248 field_10214 = register("tall_grass", new class_2320(replaceable(noCollision(of(0.0f, 0.0f, class_2498.field_11535))))); // TALL_GRASS
    public static final class_2248 field_10313 = register("large_fern", new class_2320(replaceable(noCollision(of(0.0f, 0.0f, class_2498.field_11535))))); // LARGE_FERN
    /**
     * These are plain blocks here, with no check of the block below and no random offset within
     * the block, unlike Minecraft's flowers.
     */
    public static final class_2248 field_10182 = register("dandelion", new class_2248(noCollision(of(0.0f, 0.0f, class_2498.field_11535)))); // DANDELION
    public static final class_2248 field_10449 = register("poppy", new class_2248(noCollision(of(0.0f, 0.0f, class_2498.field_11535)))); // POPPY
    public static final class_2248 field_10597 = register("vine", new class_2541(replaceable(noCollision(of(0.2f, 0.2f, class_2498.field_11535))))); // VINE
    public static final class_2248 field_10376 = register("seagrass", new class_2248(replaceable(noCollision(waterlogged(of(0.0f, 0.0f, class_2498.field_11535)))))); // SEAGRASS
    public static final class_2248 field_9993 = register("kelp", new class_2248(noCollision(waterlogged(of(0.0f, 0.0f, class_2498.field_11535))))); // KELP
    /**
     * This is a plain block here that does not slow entities inside it and needs no tool, unlike
     * Minecraft's cobweb.
     */
    public static final class_2248 field_10343 = register("cobweb", new class_2248(noCollision(of(4.0f, 4.0f, class_2498.field_11544)))); // COBWEB

    // Lights
    public static final class_2248 field_10336 = register("torch", new class_2248(light(noCollision(of(0.0f, 0.0f, class_2498.field_11547)), 14))); // TORCH
    public static final class_2248 field_10099 = register("wall_torch", new class_2555(light(noCollision(of(0.0f, 0.0f, class_2498.field_11547)), 14))); // WALL_TORCH
    public static final class_2248 field_10523 = register("redstone_torch", new class_2248(light(noCollision(of(0.0f, 0.0f, class_2498.field_11547)), 7))); // REDSTONE_TORCH
    public static final class_2248 field_10301 = register("redstone_wall_torch", new class_2555(light(noCollision(of(0.0f, 0.0f, class_2498.field_11547)), 7))); // REDSTONE_WALL_TORCH

    // Signs: the standing ones are SignBlocks (a sign block entity each)
    public static final class_2248 field_10121 = register("oak_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // OAK_SIGN
    public static final class_2248 field_10411 = register("spruce_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // SPRUCE_SIGN
    public static final class_2248 field_10231 = register("birch_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // BIRCH_SIGN
    public static final class_2248 field_10284 = register("acacia_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // ACACIA_SIGN
    public static final class_2248 field_10544 = register("jungle_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // JUNGLE_SIGN
    public static final class_2248 field_10330 = register("dark_oak_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // DARK_OAK_SIGN
    public static final class_2248 field_37554 = register("mangrove_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // MANGROVE_SIGN
    public static final class_2248 field_42735 = register("cherry_sign", new class_2508(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // CHERRY_SIGN
    public static final class_2248 field_10187 = register("oak_wall_sign", new WallSign(noCollision(of(1.0f, 1.0f, class_2498.field_11547)))); // OAK_WALL_SIGN

    // Doors
    public static final class_2248 field_10149 = register("oak_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // OAK_DOOR
    public static final class_2248 field_10521 = register("spruce_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // SPRUCE_DOOR
    public static final class_2248 field_10352 = register("birch_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // BIRCH_DOOR
    public static final class_2248 field_10627 = register("jungle_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // JUNGLE_DOOR
    public static final class_2248 field_10232 = register("acacia_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // ACACIA_DOOR
    public static final class_2248 field_10403 = register("dark_oak_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // DARK_OAK_DOOR
    public static final class_2248 field_37566 = register("mangrove_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // MANGROVE_DOOR
    public static final class_2248 field_42748 = register("cherry_door", new class_2323(notFull(of(3.0f, 3.0f, class_2498.field_11547)))); // CHERRY_DOOR

    // Shaped building blocks
    public static final class_2248 field_10563 = register("oak_stairs", new class_2510(notFull(of(2.0f, 3.0f, class_2498.field_11547)))); // OAK_STAIRS
    public static final class_2248 field_10454 = register("stone_slab", new class_2482(notFull(of(2.0f, 6.0f, class_2498.field_11544)))); // STONE_SLAB
    public static final class_2248 field_10351 = register("cobblestone_slab", new class_2482(notFull(of(2.0f, 6.0f, class_2498.field_11544)))); // COBBLESTONE_SLAB
    public static final class_2248 field_10405 = register("mossy_cobblestone_slab", new class_2482(notFull(of(2.0f, 6.0f, class_2498.field_11544)))); // MOSSY_COBBLESTONE_SLAB
    public static final class_2248 field_10620 = register("oak_fence", new class_2310(notFull(of(2.0f, 3.0f, class_2498.field_11547)))); // OAK_FENCE
    public static final class_2248 field_10576 = register("iron_bars", new class_2389(notFull(of(5.0f, 6.0f, class_2498.field_11533)))); // IRON_BARS
    public static final class_2248 field_10033 = register("glass", new class_2248(notOpaque(of(0.3f, 0.3f, class_2498.field_11537)))); // GLASS
    public static final class_2248 field_10167 = register("rail", new class_2443(noCollision(of(0.7f, 0.7f, class_2498.field_11533)))); // RAIL

    // Furniture and workstations
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(of(2.5f, 2.5f, class_2498.field_11547))); // CRAFTING_TABLE
    /**
     * No light level is set here, unlike Minecraft, where a lit furnace gives light 13.
     */
    public static final class_2248 field_10181 = register("furnace", new WithEntity(of(3.5f, 3.5f, class_2498.field_11544), class_3866.TYPE, class_2464.field_11458)); // FURNACE
    public static final class_2248 field_10504 = register("bookshelf", new class_2248(of(1.5f, 1.5f, class_2498.field_11547))); // BOOKSHELF
    public static final class_2248 field_10034 = register("chest", new WithEntity(notFull(of(2.5f, 2.5f, class_2498.field_11547)), class_2595.TYPE, class_2464.field_11455)); // CHEST
    public static final class_2248 field_16330 = register("lectern", new WithEntity(notFull(of(2.5f, 2.5f, class_2498.field_11547)), class_3722.TYPE, class_2464.field_11458)); // LECTERN
    /**
     * These are plain blocks here, with no block entity, no second half and no sleeping, unlike
     * Minecraft's beds.
     */
    public static final class_2248 field_10120 = register("white_bed", new class_2248(notFull(of(0.2f, 0.2f, class_2498.field_11547)))); // WHITE_BED
    public static final class_2248 field_10069 = register("red_bed", new class_2248(notFull(of(0.2f, 0.2f, class_2498.field_11547)))); // RED_BED

    // Technical and coloured blocks
    public static final class_2248 field_10499 = register("barrier", new class_2248(noDrops(notOpaque(of(-1.0f, 3600000.8f, class_2498.field_11544))))); // BARRIER
    /**
     * This is a plain block here, with no block entity and no screen, unlike Minecraft's structure
     * block.
     */
    public static final class_2248 field_10465 = register("structure_block", new class_2248(noDrops(of(-1.0f, 3600000.0f, class_2498.field_11544)))); // STRUCTURE_BLOCK
    public static final class_2248 field_10458 = register("black_concrete", new class_2248(of(1.8f, 1.8f, class_2498.field_11544))); // BLACK_CONCRETE

    private static <T extends class_2248> T register(String id, T block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }

    /** A full, opaque, collidable cube. */
    private static class_4970.class_2251 of(float hardness, float resistance, class_2498 soundGroup) {
        class_4970.class_2251 settings = new class_4970.class_2251();
        settings.hardness = hardness;
        settings.resistance = resistance;
        settings.soundGroup = soundGroup;
        return settings;
    }

    private static class_4970.class_2251 air() {
        class_4970.class_2251 settings = noDrops(replaceable(noCollision(of(0.0f, 0.0f, class_2498.field_11544))));
        settings.air = true;
        return settings;
    }

    /** A fluid block: replaceable, not collidable, no drops. */
    private static class_4970.class_2251 fluid(int luminance) {
        class_4970.class_2251 settings = noDrops(replaceable(noCollision(waterlogged(of(100.0f, 100.0f, class_2498.field_11544)))));
        settings.luminance = luminance;
        return settings;
    }

    /** Its fluid state is water (a fluid block, or a plant that lives in water). */
    private static class_4970.class_2251 waterlogged(class_4970.class_2251 settings) { settings.fluid = true; return settings; }

    private static class_4970.class_2251 notOpaque(class_4970.class_2251 settings) { settings.opaque = false; return settings; }

    private static class_4970.class_2251 notFull(class_4970.class_2251 settings) { settings.opaque = false; settings.fullCube = false; return settings; }

    private static class_4970.class_2251 noCollision(class_4970.class_2251 settings) { settings.collidable = false; return notFull(settings); }

    private static class_4970.class_2251 replaceable(class_4970.class_2251 settings) { settings.replaceable = true; return settings; }

    private static class_4970.class_2251 noDrops(class_4970.class_2251 settings) { settings.dropsNothing = true; return settings; }

    private static class_4970.class_2251 light(class_4970.class_2251 settings, int luminance) { settings.luminance = luminance; return settings; }

    /** A block with a block entity of the given type (chest, lectern): BlockWithEntity. */
    private static final class WithEntity extends class_2237 {
        private final class_2591<?> type;
        private final class_2464 renderType;

        WithEntity(class_4970.class_2251 settings, class_2591<?> type, class_2464 renderType) {
            super(settings);
            this.type = type;
            this.renderType = renderType;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return this.type.method_11032(pos, state); } // createBlockEntity

        @Override
        public class_2464 method_9604(class_2680 state) { return this.renderType; } // getRenderType

        /** A chest or furnace opens its container for the player (openHandledScreen); other blocks do nothing. */
        @Override
        public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { // onUse
            class_2586 be = world.method_8321(pos);
            // Each chest gets a handler of its own here, unlike Minecraft, where two neighbouring
            // chests open as one double chest and a chest with a solid block or a cat on top does
            // not open.
            class_1703 handler = be instanceof class_2595 chest ? new class_1707(chest, player.method_31548()) : be instanceof class_3866 furnace ? new class_3858(furnace, player.method_31548()) : null;
            // Any other block entity falls back to the plain use, so a lectern here neither opens
            // its book nor takes one from the hand, as Minecraft's lectern does.
            if (handler == null) return super.method_9534(state, world, pos, player, hand, hit);
            // The title is fixed literal text here, unlike Minecraft, which uses a translated name
            // or a custom name given to the block.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) serverPlayer.openContainer(handler, class_2561.method_43470(be instanceof class_2595 ? "Chest" : "Furnace"));
            return class_1269.method_29236(world.field_9236);
        }

        /** A furnace burns and cooks on the server. */
        @Override
        @SuppressWarnings("unchecked")
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { // getTicker
            // A chest gets no ticker on the client here, unlike Minecraft, where a client-side
            // ticker animates its lid.
            return world.field_9236 || type != class_3866.TYPE ? null : (class_5558<T>) (class_5558<class_3866>) class_3866::method_31651;
        }
    }

    /** A sign on a wall: it faces one of the four sides and keeps a sign block entity. */
    private static final class WallSign extends class_2383 implements class_2343 {
        WallSign(class_4970.class_2251 settings) { super(settings); }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2625(pos, state); } // createBlockEntity

        @Override
        public class_2464 method_9604(class_2680 state) { return class_2464.field_11455; } // getRenderType
    }
}
