// Stand-in for Minecraft's registry.tag.BlockTags (yarn BlockTags): the vanilla block tags the mod reads, each with its members among the blocks the stand-in has.
package net.minecraft;

/**
 * In Minecraft these are tag keys whose members come from data packs and can change; here each
 * tag's members are fixed when this class loads.
 */
public class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.of("minecraft:logs", // LOGS
            class_2246.field_10431, class_2246.field_10037, class_2246.field_10511,
            class_2246.field_10306, class_2246.field_10533, class_2246.field_10010);
    public static final class_6862<class_2248> field_16443 = class_6862.of("minecraft:beds", // BEDS
            class_2246.field_10120, class_2246.field_10069);
    public static final class_6862<class_2248> field_29822 = class_6862.of("minecraft:dirt", // DIRT
            class_2246.field_10566, class_2246.field_10219, class_2246.field_10253);
    public static final class_6862<class_2248> field_15466 = class_6862.of("minecraft:sand", // SAND
            class_2246.field_10102, class_2246.field_10534);
    public static final class_6862<class_2248> field_25806 = class_6862.of("minecraft:base_stone_overworld", // BASE_STONE_OVERWORLD
            class_2246.field_10340, class_2246.field_10474, class_2246.field_10508,
            class_2246.field_10115, class_2246.field_27165, class_2246.field_28888);
    public static final class_6862<class_2248> field_25807 = class_6862.of("minecraft:base_stone_nether", // BASE_STONE_NETHER
            class_2246.field_10515, class_2246.field_22091);
    public static final class_6862<class_2248> field_36265 = class_6862.of("minecraft:terracotta", // TERRACOTTA
            class_2246.field_10415);
    public static final class_6862<class_2248> field_15467 = class_6862.of("minecraft:ice", // ICE
            class_2246.field_10295, class_2246.field_10225);
    public static final class_6862<class_2248> field_29823 = class_6862.of("minecraft:snow", // SNOW
            class_2246.field_10491);
    // #moss_replaceable (#base_stone_overworld, #dirt), clay, gravel, sand
    public static final class_6862<class_2248> field_29196 = class_6862.of("minecraft:lush_ground_replaceable", // LUSH_GROUND_REPLACEABLE
            class_2246.field_10340, class_2246.field_10474, class_2246.field_10508,
            class_2246.field_10115, class_2246.field_27165, class_2246.field_28888,
            class_2246.field_10566, class_2246.field_10219, class_2246.field_10253,
            class_2246.field_10460, class_2246.field_10255, class_2246.field_10102);
}
