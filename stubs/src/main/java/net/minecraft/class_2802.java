// Stand-in for Minecraft's world.chunk.ChunkManager (yarn ChunkManager): a world's chunks.
package net.minecraft;

public class class_2802 {
    private final class_1937 world;

    public class_2802(class_1937 world) { this.world = world; }

    /** The chunk, generated if need be (create); without create, only one already there. */
    public class_2791 method_12121(int x, int z, class_2806 leastStatus, boolean create) { // getChunk
        return create ? this.world.method_8497(x, z) : this.world.getChunkIfPresent(x, z);
    }
}
