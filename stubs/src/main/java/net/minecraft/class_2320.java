// Stand-in for Minecraft's block.TallPlantBlock (yarn TallPlantBlock).
package net.minecraft;

public class class_2320 extends class_2248 {
    public class_2320(class_4970.class_2251 settings) { super(settings); }

    public static final class_2754<class_2756> field_10929 = class_2754.of("half", class_2756.class); // HALF
}
