// Stand-in for Minecraft's screen.GenericContainerScreenHandler (yarn GenericContainerScreenHandler): a chest's rows of slots, then the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    public final int rows;

    public class_1707(class_1263 inventory, class_1661 playerInventory) {
        this.rows = inventory.method_5439() / 9;
        for (int row = 0; row < this.rows; row++) for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, row * 9 + col, 8 + col * 18, 18 + row * 18));
        addPlayerSlots(playerInventory, 31 + this.rows * 18);
    }
}
