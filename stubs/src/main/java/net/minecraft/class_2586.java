// Stand-in for Minecraft's block.entity.BlockEntity (yarn BlockEntity): data kept at a block, saved as NBT.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 pos;
    private class_2680 cachedState;
    protected class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return this.type; } // getType
    public class_2338 method_11016() { return this.pos; } // getPos
    public class_1937 method_10997() { return this.world; } // getWorld
    public void method_31662(class_1937 world) { this.world = world; } // setWorld
    public class_2680 method_11010() { return this.cachedState; } // getCachedState
    public void method_5431() {} // markDirty
    public void method_11014(class_2487 nbt) {} // readNbt
    protected void method_11007(class_2487 nbt) {} // writeNbt

    public class_2487 method_38244() { // createNbt
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }
}
