// Stand-in for Minecraft's inventory.Inventory (yarn Inventory): numbered slots of item stacks.
package net.minecraft;

public interface class_1263 extends class_3829 {
    int method_5439(); // size

    class_1799 method_5438(int slot); // getStack

    void method_5447(int slot, class_1799 stack); // setStack

    default void method_5431() {} // markDirty

    default int method_18861(class_1792 item) { // count
        int n = 0;
        for (int i = 0; i < method_5439(); i++) if (method_5438(i).method_31574(item)) n += method_5438(i).method_7947();
        return n;
    }

    @Override
    default void method_5448() { for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037); } // clear
}
