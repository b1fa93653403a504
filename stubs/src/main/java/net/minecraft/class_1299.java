// Stand-in for Minecraft's entity.EntityType (yarn EntityType): makes entities of one kind.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, class_1311.field_17715, 0.0f, 0.0f); // LIGHTNING_BOLT
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f); // ITEM
    public static final class_1299<class_1641> field_6054 = register("zombie_villager", class_1641::new, class_1311.field_6302, 0.6f, 1.95f); // ZOMBIE_VILLAGER
    public static final class_1299<class_3989> field_17713 = register("wandering_trader", class_3989::new, class_1311.field_17715, 0.6f, 1.95f); // WANDERING_TRADER
    public static final class_1299<class_1428> field_6132 = register("chicken", class_1428::new, class_1311.field_6294, 0.4f, 0.7f); // CHICKEN
    public static final class_1299<class_1430> field_6085 = register("cow", class_1430::new, class_1311.field_6294, 0.9f, 1.4f); // COW
    public static final class_1299<class_1452> field_6093 = register("pig", class_1452::new, class_1311.field_6294, 0.9f, 0.9f); // PIG
    public static final class_1299<class_1472> field_6115 = register("sheep", class_1472::new, class_1311.field_6294, 0.9f, 1.3f); // SHEEP

    /** The stand-in's players are made by the host, not through this type. */
    public static final class_1299<class_1657> PLAYER = register("player", (type, world) -> null, class_1311.field_17715, 0.6f, 1.8f);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), new class_1299<>(factory, group, class_4048.method_18385(width, height)));
    }

    /**
     * Builds the entity with no feature check; Minecraft's create gives null when the type is not
     * enabled in the world.
     */
    public T method_5883(class_1937 world) { return this.factory.create(this, world); } // create

    public class_4048 method_18386() { return this.dimensions; } // getDimensions

    public class_1311 method_5891() { return this.spawnGroup; } // getSpawnGroup

    @SuppressWarnings("unchecked")
    @Override
    public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; } // downcast

    @Override
    public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
