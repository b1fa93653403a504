// Stand-in for Minecraft's item.BlockItem (yarn BlockItem): the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    /** Sets the block where the context points, if the space is free, then calls onPlaced. */
    public class_1269 method_7712(class_1750 context) { // place
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_45474()) return class_1269.field_5814;
        class_2680 state = this.block.method_9564();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        this.block.method_9567(world, pos, world.method_8320(pos), context.method_8036(), context.method_8041());
        if (context.method_8036() == null || !context.method_8036().method_7337()) context.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    public class_2248 method_7711() { return this.block; } // getBlock

    @Override
    public String method_7876() { return "block." + String.valueOf(class_7923.field_41175.method_10221(this.block)).replace(':', '.'); } // getTranslationKey
}
