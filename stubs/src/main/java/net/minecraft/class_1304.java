// Stand-in for Minecraft's entity.EquipmentSlot (yarn EquipmentSlot).
package net.minecraft;

public enum class_1304 {
    field_6173;
}
