// Stand-in for Minecraft's entity.attribute.EntityAttributeModifier (yarn EntityAttributeModifier): an amount added to an attribute.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double value, class_1322.class_1323 operation) {
    public UUID method_6189() { return this.id; } // getId

    public static enum class_1323 {
        field_6328, // ADDITION
        field_6330, // MULTIPLY_BASE
        field_6331 // MULTIPLY_TOTAL
    }
}
