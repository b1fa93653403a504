// Stand-in for Minecraft's screen.FurnaceScreenHandler (yarn FurnaceScreenHandler), with AbstractFurnaceScreenHandler's slots: 0 input, 1 fuel, 2 output, then the player's inventory.
package net.minecraft;

public class class_3858 extends class_1703 {
    public class_3858(class_1263 furnace, class_1661 playerInventory) {
        method_7621(new class_1735(furnace, 0, 56, 17));
        method_7621(new class_1735(furnace, 1, 56, 53) {
            @Override
            public boolean method_7680(class_1799 stack) { return class_3866.method_11195(stack); } // canInsert: fuel only
        });
        method_7621(new class_1735(furnace, 2, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; } // canInsert: the output only gives
        });
        addPlayerSlots(playerInventory, 84);
    }
}
