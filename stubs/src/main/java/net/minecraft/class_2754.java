// Stand-in for Minecraft's state.property.EnumProperty (yarn EnumProperty).
package net.minecraft;

import java.util.List;

/**
 * Unlike the game's class, the enum here need not be StringIdentifiable.
 */
public class class_2754<T extends Enum<T>> extends class_2769<T> {
    public class_2754(String name, List<T> values) { super(name, values); }

    public static <T extends Enum<T>> class_2754<T> of(String name, Class<T> type) {
        return new class_2754<>(name, List.of(type.getEnumConstants()));
    }
}
