// Stand-in for Minecraft's block.SlabBlock (yarn SlabBlock).
package net.minecraft;

public class class_2482 extends class_2248 {
    public class_2482(class_4970.class_2251 settings) { super(settings); }

    public static final class_2754<class_2771> field_11501 = class_2754.of("type", class_2771.class); // TYPE
}
