// Stand-in for Minecraft's command.argument.EntityAnchorArgumentType (yarn EntityAnchorArgumentType).
package net.minecraft;

public class class_2183 {
    public static enum class_2184 {
        field_9853, // FEET
        field_9851 // EYES
    }
}
