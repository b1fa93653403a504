// Stand-in for Minecraft's block.LeavesBlock (yarn LeavesBlock).
package net.minecraft;

public class class_2397 extends class_2248 {
    public class_2397(class_4970.class_2251 settings) { super(settings); }

    public static final class_2746 field_11200 = new class_2746("persistent"); // PERSISTENT
}
