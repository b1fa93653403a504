// Stand-in for Minecraft's util.math.ChunkPos (yarn ChunkPos): a chunk's x and z.
package net.minecraft;

public class class_1923 {
    public final int field_9181; // x
    public final int field_9180; // z

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) { this(pos.x >> 4, pos.z >> 4); }

    public int method_8326() { return this.field_9181 << 4; } // getStartX
    public int method_8328() { return this.field_9180 << 4; } // getStartZ
    public long method_8324() { return method_8331(this.field_9181, this.field_9180); } // toLong

    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; } // toLong

    @Override
    public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == this.field_9181 && c.field_9180 == this.field_9180; }

    /**
     * Hashes the packed long, unlike Minecraft, which mixes x and z with its own constants.
     */
    @Override
    public int hashCode() { return Long.hashCode(method_8324()); }
}
