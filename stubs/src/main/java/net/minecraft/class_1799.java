// Stand-in for Minecraft's item.ItemStack (yarn ItemStack): an item, a count and NBT.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0); // EMPTY
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : this.item; } // getItem
    public int method_7947() { return method_7960() ? 0 : this.count; } // getCount
    public void method_7934(int amount) { this.count -= amount; } // decrement
    public boolean method_7960() { return this.item == class_1802.field_8162 || this.count <= 0; } // isEmpty
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf
    public void method_7980(class_2487 nbt) { this.nbt = nbt; } // setNbt

    public class_2487 method_7948() { // getOrCreateNbt
        if (this.nbt == null) this.nbt = new class_2487();
        return this.nbt;
    }

    public class_2487 method_7969() { return this.nbt; } // getNbt

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
