// Stand-in for Minecraft's sound.SoundEvents (yarn SoundEvents): the vanilla sounds the mod names, registered under their ids.
package net.minecraft;

public class class_3417 {
    public static final class_6880<class_3414> field_14564 = registerReference("ambient.cave"); // AMBIENT_CAVE
    public static final class_3414 field_14573 = register("block.grass.step"); // BLOCK_GRASS_STEP
    public static final class_3414 field_14658 = register("block.stone.hit"); // BLOCK_STONE_HIT
    public static final class_3414 field_14921 = register("block.stone.step"); // BLOCK_STONE_STEP
    public static final class_3414 field_15026 = register("block.stone.break"); // BLOCK_STONE_BREAK
    public static final class_3414 field_15053 = register("block.wood.step"); // BLOCK_WOOD_STEP
    public static final class_3414 field_14541 = register("block.wooden_door.close"); // BLOCK_WOODEN_DOOR_CLOSE
    public static final class_3414 field_14664 = register("block.wooden_door.open"); // BLOCK_WOODEN_DOOR_OPEN
    public static final class_3414 field_15119 = register("block.enchantment_table.use"); // BLOCK_ENCHANTMENT_TABLE_USE
    public static final class_3414 field_28083 = register("block.sculk_sensor.break"); // BLOCK_SCULK_SENSOR_BREAK
    public static final class_3414 field_14879 = register("entity.enderman.teleport"); // ENTITY_ENDERMAN_TELEPORT
    public static final class_3414 field_15152 = register("entity.generic.explode"); // ENTITY_GENERIC_EXPLODE
    public static final class_3414 field_14726 = register("entity.player.breath"); // ENTITY_PLAYER_BREATH
    public static final class_3414 field_15121 = register("entity.squid.squirt"); // ENTITY_SQUID_SQUIRT
    public static final class_3414 field_14792 = register("entity.wither.spawn"); // ENTITY_WITHER_SPAWN
    public static final class_3414 field_14654 = register("music_disc.11"); // MUSIC_DISC_11
    public static final class_3414 field_14592 = register("music_disc.13"); // MUSIC_DISC_13

    private static class_3414 register(String id) {
        class_2960 identifier = new class_2960(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }

    /**
     * Wraps the registered sound in a direct entry (RegistryEntry.of), unlike Minecraft, which
     * returns the registry's own reference entry for the id.
     */
    private static class_6880<class_3414> registerReference(String id) {
        return class_6880.method_40223(register(id));
    }
}
