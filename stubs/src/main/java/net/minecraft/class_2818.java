// Stand-in for Minecraft's world.chunk.WorldChunk (yarn WorldChunk): a chunk of a world; setting a block here keeps its block entity in step.
package net.minecraft;

public class class_2818 extends class_2791 {
    private final class_1937 world;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos);
        this.world = world;
    }

    public class_1937 method_12200() { return this.world; } // getWorld

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) { // setBlockState
        class_2680 old = super.method_12010(pos, state, moved);
        if (old == null) return null;
        if (old.method_26204() != state.method_26204()) {
            removeBlockEntity(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos.method_10062(), state);
                if (be != null) {
                    be.method_31662(this.world);
                    method_12007(be);
                }
            }
        }
        return old;
    }
}
