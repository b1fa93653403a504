// Stand-in for Minecraft's world.chunk.Chunk (yarn Chunk): a 16-wide column of sections from y -64 to 319, and its block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 implements class_1922 {
    /**
     * Every chunk spans a fixed y of -64 to 319 here, unlike the game, where a chunk takes its
     * bottom and height from its world.
     */
    public static final int BOTTOM_Y = -64, HEIGHT = 384;
    protected final class_1923 pos;
    protected final class_2826[] sections = new class_2826[HEIGHT / 16];
    protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    protected class_2791(class_1923 pos) { this.pos = pos; }

    public class_1923 method_12004() { return this.pos; } // getPos

    @Override public int method_31607() { return BOTTOM_Y; } // getBottomY
    @Override public int method_31600() { return BOTTOM_Y + HEIGHT; } // getTopY

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= BOTTOM_Y + HEIGHT) return class_2246.field_10124.method_9564();
        class_2826 section = this.sections[(y - BOTTOM_Y) >> 4];
        return section == null ? class_2246.field_10124.method_9564() : section.method_12254(pos.method_10263() & 15, (y - BOTTOM_Y) & 15, pos.method_10260() & 15);
    }

    /** Stores the state; returns the old one, or null when nothing changed. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) { // setBlockState
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= BOTTOM_Y + HEIGHT) return null;
        int i = (y - BOTTOM_Y) >> 4;
        if (this.sections[i] == null) {
            if (state.method_26215()) return null;
            this.sections[i] = new class_2826();
        }
        class_2680 old = this.sections[i].method_12256(pos.method_10263() & 15, (y - BOTTOM_Y) & 15, pos.method_10260() & 15, state, false);
        return old == state ? null : old;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return this.blockEntities.get(pos.method_10062()); } // getBlockEntity

    public void method_12007(class_2586 blockEntity) { this.blockEntities.put(blockEntity.method_11016(), blockEntity); } // setBlockEntity

    public void removeBlockEntity(class_2338 pos) { this.blockEntities.remove(pos.method_10062()); }
}
