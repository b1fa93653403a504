// Stand-in for Minecraft's block.entity.LootableContainerBlockEntity (yarn LootableContainerBlockEntity): a container with slots and a loot table.
package net.minecraft;

public abstract class class_2621 extends class_2586 implements class_1263 {
    protected final class_1799[] stacks;
    protected class_2960 lootTableId;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state, int size) {
        super(type, pos, state);
        this.stacks = new class_1799[size];
        java.util.Arrays.fill(this.stacks, class_1799.field_8037);
    }

    public void method_11285(class_2960 id, long seed) { this.lootTableId = id; } // setLootTable

    @Override public int method_5439() { return this.stacks.length; } // size
    @Override public class_1799 method_5438(int slot) { return this.stacks[slot]; } // getStack
    @Override public void method_5447(int slot, class_1799 stack) { this.stacks[slot] = stack; } // setStack
}
