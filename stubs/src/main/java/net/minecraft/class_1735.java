// Stand-in for Minecraft's screen.slot.Slot (yarn Slot).
package net.minecraft;

public class class_1735 {
    public int field_7874; // id
}
