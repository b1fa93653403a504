// Stand-in for Minecraft's entity.attribute.EntityAttribute (yarn EntityAttribute): an attribute and its default.
package net.minecraft;

public class class_1320 {
    public final String translationKey;
    public final double defaultValue;

    public class_1320(String translationKey, double defaultValue) {
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() { return this.translationKey; }
}
