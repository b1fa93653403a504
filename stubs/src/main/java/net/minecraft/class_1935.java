// Stand-in for Minecraft's item.ItemConvertible (yarn ItemConvertible).
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389(); // asItem
}
