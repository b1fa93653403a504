// Stand-in for Minecraft's item.Items (yarn Items): the vanilla items the mod names, and the furnace's fuels.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793())); // AIR
    public static final class_1792 field_8360 = register("written_book", new class_1792(new class_1792.class_1793().maxCount(16))); // WRITTEN_BOOK
    public static final class_1792 field_8674 = register("writable_book", new class_1792(new class_1792.class_1793().maxCount(1))); // WRITABLE_BOOK
    /**
     * This is a plain item here, set only to a stack size of one, unlike Minecraft, where it is a
     * pickaxe item with the durability of the iron tool material.
     */
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1792(new class_1792.class_1793().maxCount(1))); // IRON_PICKAXE
    public static final class_1792 field_8475 = register("iron_axe", new class_1792(new class_1792.class_1793().maxCount(1))); // IRON_AXE
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793())); // COAL
    public static final class_1792 field_8665 = register("charcoal", new class_1792(new class_1792.class_1793())); // CHARCOAL
    public static final class_1792 field_8786 = register("cobweb", new class_1747(class_2246.field_10343, new class_1792.class_1793())); // COBWEB

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
