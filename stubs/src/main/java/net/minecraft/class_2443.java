// Stand-in for Minecraft's block.RailBlock (yarn RailBlock).
package net.minecraft;

public class class_2443 extends class_2241 {
    public class_2443(class_4970.class_2251 settings) { super(settings); }

    public static final class_2754<class_2768> field_11369 = class_2754.of("shape", class_2768.class); // SHAPE
}
