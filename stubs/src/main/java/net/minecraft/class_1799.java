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
    public void method_7933(int amount) { this.count += amount; } // increment
    public int method_7914() { return method_7909().settings.maxCount; } // getMaxCount
    public boolean method_7960() { return this.item == class_1802.field_8162 || this.count <= 0; } // isEmpty
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf
    public void method_7980(class_2487 nbt) { this.nbt = nbt; } // setNbt

    public class_2487 method_7948() { // getOrCreateNbt
        if (this.nbt == null) this.nbt = new class_2487();
        return this.nbt;
    }

    public class_2487 method_7969() { return this.nbt; } // getNbt

    public class_1799 method_7972() { // copy
        class_1799 copy = new class_1799(method_7909(), method_7947());
        // The copy shares this stack's NBT object, whereas Minecraft's copy gets its own copy of
        // the NBT.
        copy.nbt = this.nbt;
        return copy;
    }

    /** Takes up to amount off this stack as a new stack. */
    public class_1799 method_7971(int amount) { // split
        class_1799 part = method_7972();
        part.count = Math.min(amount, method_7947());
        method_7934(part.count);
        return part;
    }

    /** Same item and same NBT: the stacks can be one. */
    public static boolean method_31577(class_1799 a, class_1799 b) { // canCombine
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.nbt, b.nbt);
    }

    /**
     * Any custom name in the NBT is ignored here, whereas Minecraft's getName shows that custom
     * name instead.
     */
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); } // getName

    /** The name, then the lines the item adds. */
    public java.util.List<class_2561> method_7950(class_1657 player, class_1836 context) { // getTooltip
        java.util.List<class_2561> lines = new java.util.ArrayList<>(java.util.List.of(method_7964()));
        method_7909().method_7851(this, player == null ? null : player.method_37908(), lines, context);
        return lines;
    }

    public class_2487 method_7953(class_2487 nbt) { // writeNbt
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(method_7909())));
        nbt.method_10569("Count", method_7947());
        if (this.nbt != null) nbt.method_10566("tag", this.nbt);
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) { // fromNbt
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id"))), nbt.method_10550("Count"));
        if (nbt.method_10545("tag")) stack.nbt = nbt.method_10562("tag");
        return stack;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
