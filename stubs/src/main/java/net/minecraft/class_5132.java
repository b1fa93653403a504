// Stand-in for Minecraft's entity.attribute.DefaultAttributeContainer (yarn DefaultAttributeContainer): base values of attributes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /**
     * Plain base numbers per attribute, where the game's container holds attribute instances.
     */
    public final Map<class_1320, Double> baseValues;

    private class_5132(Map<class_1320, Double> baseValues) { this.baseValues = baseValues; }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5132.class_5133 method_26868(class_1320 attribute, double value) { this.values.put(attribute, value); return this; } // add
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(this.values)); } // build
    }
}
