// Stand-in for Minecraft's world.chunk.ChunkSection (yarn ChunkSection): 16x16x16 block states.
package net.minecraft;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    private int nonEmpty;

    public class_2826() { java.util.Arrays.fill(this.states, class_2246.field_10124.method_9564()); }

    public class_2680 method_12254(int x, int y, int z) { return this.states[(y << 8) | (z << 4) | x]; } // getBlockState

    /** Stores the state at the section-local position and returns the one it replaces. */
    public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) { // setBlockState
        int i = (y << 8) | (z << 4) | x;
        class_2680 old = this.states[i];
        this.states[i] = state;
        if (old.method_26215() != state.method_26215()) this.nonEmpty += state.method_26215() ? -1 : 1;
        return old;
    }

    public boolean method_38292() { return this.nonEmpty == 0; } // isEmpty
}
