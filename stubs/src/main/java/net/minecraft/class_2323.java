// Stand-in for Minecraft's block.DoorBlock (yarn DoorBlock).
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2323(class_4970.class_2251 settings) { super(settings); }

    public static final class_2753 field_10938 = class_2753.horizontal("facing"); // FACING
    public static final class_2754<class_2756> field_10946 = class_2754.of("half", class_2756.class); // HALF
    public static final class_2746 field_10945 = new class_2746("open"); // OPEN
}
