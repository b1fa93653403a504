// Stand-in for Minecraft's entity.ItemEntity (yarn ItemEntity).
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    /**
     * Unlike Minecraft's, this constructor gives the dropped item no random starting velocity.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        this.method_23327(x, y, z);
        this.stack = stack;
    }

    private class_1799 stack;

    public class_1799 method_6983() { return this.stack; } // getStack

}
