// Stand-in for Minecraft's entity.player.PlayerInventory (yarn PlayerInventory): the player's 36 main slots, hotbar first.
package net.minecraft;

public class class_1661 implements class_1263, class_1275 {
    private final class_1799[] main = new class_1799[36];
    public int field_7545; // selectedSlot

    public class_1661() { java.util.Arrays.fill(this.main, class_1799.field_8037); }

    @Override public int method_5439() { return this.main.length; } // size
    @Override public class_1799 method_5438(int slot) { return this.main[slot]; } // getStack
    @Override public void method_5447(int slot, class_1799 stack) { this.main[slot] = stack; } // setStack

    public class_1799 method_7391() { return this.main[this.field_7545]; } // getMainHandStack

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean method_7394(class_1799 stack) { // insertStack
        for (int i = 0; i < this.main.length; i++) {
            if (this.main[i].method_7960()) {
                this.main[i] = stack;
                return true;
            }
        }
        return false;
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); } // getName
}
