// Stand-in for Minecraft's item.ItemGroups (yarn ItemGroups): keys of the vanilla creative tabs.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_5321.ofRegistry(new class_2960("item_group")), new class_2960("ingredients")); // INGREDIENTS
}
