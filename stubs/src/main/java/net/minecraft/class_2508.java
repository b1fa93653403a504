// Stand-in for Minecraft's block.SignBlock (yarn SignBlock).
package net.minecraft;

public class class_2508 extends class_2237 {
    /**
     * Takes no wood type, unlike Minecraft's sign block.
     */
    public class_2508(class_4970.class_2251 settings) { super(settings); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2625(pos, state); } // createBlockEntity

    public static final class_2758 field_11559 = new class_2758("rotation", 0, 15); // ROTATION
}
