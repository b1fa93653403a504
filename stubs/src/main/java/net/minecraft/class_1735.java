// Stand-in for Minecraft's screen.slot.Slot (yarn Slot): one slot of an inventory in a screen handler, at its place on the screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871; // inventory
    private final int index;
    public int field_7874; // id
    public final int field_7873; // x
    public final int field_7872; // y

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() { return this.field_7871.method_5438(this.index); } // getStack
    public boolean method_7681() { return !method_7677().method_7960(); } // hasStack
    public boolean method_7680(class_1799 stack) { return true; } // canInsert
    public int method_7676(class_1799 stack) { return stack.method_7914(); } // getMaxItemCount
    public void method_7667(class_1657 player, class_1799 stack) {} // onTakeItem

    public void method_7673(class_1799 stack) { // setStack
        this.field_7871.method_5447(this.index, stack);
        this.field_7871.method_5431();
    }

    /** Takes up to amount out of the slot. */
    public class_1799 method_7671(int amount) { // takeStack
        class_1799 taken = method_7677().method_7971(amount);
        method_7673(method_7677().method_7960() ? class_1799.field_8037 : method_7677());
        return taken;
    }

    /** Puts what fits of the stack in the slot; returns what is left of it. */
    public class_1799 method_32756(class_1799 stack) { // insertStack
        class_1799 here = method_7677();
        if (stack.method_7960() || !method_7680(stack) || !here.method_7960() && !class_1799.method_31577(here, stack)) return stack;
        int n = Math.min(stack.method_7947(), method_7676(stack) - here.method_7947());
        if (here.method_7960()) {
            method_7673(stack.method_7971(n));
        } else {
            stack.method_7934(n);
            here.method_7933(n);
            method_7673(here);
        }
        return stack;
    }
}
