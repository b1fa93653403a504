// Stand-in for Minecraft's item.ItemGroups (yarn ItemGroups).
package net.minecraft;

public class class_7706 {
    public static class_5321<class_1761> field_41062; // INGREDIENTS
}
