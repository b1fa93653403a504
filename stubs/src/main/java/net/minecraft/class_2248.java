// Stand-in for Minecraft's block.Block (yarn Block): a block and its default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new java.util.HashMap<>();
        this.defaultState = new class_2680(this, new LinkedHashMap<>(), states);
        states.put(this.defaultState.getEntries(), this.defaultState);
    }

    public class_2680 method_9564() { return this.defaultState; } // getDefaultState
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {} // onPlaced
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {} // onSteppedOn

    @Override
    public class_1792 method_8389() { // asItem
        if (this.field_23155.air) return class_1802.field_8162;
        class_1792 item = class_1792.BLOCK_ITEMS.get(this);
        // A block with no registered item gets a new item on each call here, unlike Minecraft,
        // which gives air.
        return item != null ? item : new class_1747(this, new class_1792.class_1793());
    }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
