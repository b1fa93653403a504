// Stand-in for Minecraft's ScreenHandler (yarn ScreenHandler): the slots of an open container, numbered in order, and the stack the mouse carries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>(); // slots
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1735 method_7621(class_1735 slot) { // addSlot
        slot.field_7874 = this.field_7761.size();
        this.field_7761.add(slot);
        return slot;
    }

    /** The player's 27 main slots, then the hotbar 58 below, as every container screen lays them out. */
    protected void addPlayerSlots(class_1661 inventory, int y) {
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, y + 58));
    }

    public class_1735 method_7611(int index) { return this.field_7761.get(index); } // getSlot
    public class_1799 method_34255() { return this.cursorStack; } // getCursorStack

    /**
     * A left click on the slot (onSlotClick with PICKUP, button 0): an empty hand takes the stack, a carried stack goes in,
     * merges with a stack of its kind or swaps with another; from a slot that takes nothing it adds to the carried stack.
     */
    public void onSlotClick(int slotIndex, class_1657 player) {
        class_1735 slot = method_7611(slotIndex);
        class_1799 inSlot = slot.method_7677(), carried = this.cursorStack;
        if (inSlot.method_7960()) {
            this.cursorStack = slot.method_32756(carried);
        } else if (carried.method_7960()) {
            this.cursorStack = slot.method_7671(inSlot.method_7947());
            slot.method_7667(player, this.cursorStack);
        } else if (slot.method_7680(carried)) {
            if (class_1799.method_31577(inSlot, carried)) {
                this.cursorStack = slot.method_32756(carried);
            } else if (carried.method_7947() <= slot.method_7676(carried)) {
                this.cursorStack = inSlot;
                slot.method_7673(carried);
            }
        } else if (class_1799.method_31577(inSlot, carried)) {
            class_1799 taken = slot.method_7671(Math.min(inSlot.method_7947(), carried.method_7914() - carried.method_7947()));
            carried.method_7933(taken.method_7947());
            slot.method_7667(player, taken);
        }
    }

    /** Closed: the carried stack goes back into the player's inventory. */
    public void method_7595(class_1657 player) { // onClosed
        if (!this.cursorStack.method_7960()) player.method_31548().method_7394(this.cursorStack);
        this.cursorStack = class_1799.field_8037;
    }
}
