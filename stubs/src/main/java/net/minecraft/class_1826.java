// Stand-in for Minecraft's item.SpawnEggItem (yarn SpawnEggItem): an egg for one entity type.
package net.minecraft;

public class class_1826 extends class_1792 {
    public final class_1299<?> type;
    public final int primaryColor, secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }
}
