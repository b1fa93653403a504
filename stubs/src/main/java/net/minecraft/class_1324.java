// Stand-in for Minecraft's entity.attribute.EntityAttributeInstance (yarn EntityAttributeInstance): a base value and its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double baseValue) { this.baseValue = baseValue; }

    public void method_26837(class_1322 modifier) { // addPersistentModifier
        if (this.modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public class_1322 method_6199(UUID id) { return this.modifiers.get(id); } // getModifier
    public void method_6200(UUID id) { this.modifiers.remove(id); } // removeModifier
    public void method_6192(double baseValue) { this.baseValue = baseValue; } // setBaseValue
    public double method_6201() { return this.baseValue; } // getBaseValue

    /** Base, plus additions, times (1 + base multipliers), times each total multiplier. */
    public double method_6194() { // getValue
        double v = this.baseValue;
        for (class_1322 m : this.modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
        double r = v;
        for (class_1322 m : this.modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) r += v * m.value();
        for (class_1322 m : this.modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) r *= 1.0 + m.value();
        // The result is returned unclamped, whereas Minecraft clamps it to the attribute's allowed
        // range.
        return r;
    }
}
