// Stand-in for Minecraft's PlayerScreenHandler (yarn PlayerScreenHandler): the player's own screen: crafting and armor slots 0 to 8, then the inventory.
package net.minecraft;

public class class_1723 extends class_1703 {
    /** Behind the crafting result, the 2x2 grid and the four armor slots, which keep their numbers: the stand-in crafts nothing and wears nothing. */
    private static final class_1263 NOTHING = new class_1263() {
        @Override public int method_5439() { return 9; } // size
        @Override public class_1799 method_5438(int slot) { return class_1799.field_8037; } // getStack
        @Override public void method_5447(int slot, class_1799 stack) {} // setStack
    };

    public class_1723(class_1661 inventory) {
        int[][] at = {{154, 28}, {98, 18}, {116, 18}, {98, 36}, {116, 36}, {8, 8}, {8, 26}, {8, 44}, {8, 62}};
        for (int i = 0; i < at.length; i++) {
            method_7621(new class_1735(NOTHING, i, at[i][0], at[i][1]) {
                @Override
                public boolean method_7680(class_1799 stack) { return false; } // canInsert
            });
        }
        addPlayerSlots(inventory, 84);
    }
}
