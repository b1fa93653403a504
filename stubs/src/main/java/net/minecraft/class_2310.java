// Stand-in for Minecraft's block.HorizontalConnectingBlock (yarn HorizontalConnectingBlock).
package net.minecraft;

public class class_2310 extends class_2248 {
    public class_2310(class_4970.class_2251 settings) { super(settings); }

    public static final class_2746 field_10907 = new class_2746("east"); // EAST
    public static final class_2746 field_10905 = new class_2746("north"); // NORTH
    public static final class_2746 field_10904 = new class_2746("south"); // SOUTH
    public static final class_2746 field_10903 = new class_2746("west"); // WEST
}
