// Stand-in for Minecraft's util.math.Vec3i (yarn Vec3i): three ints.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    protected int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_10262(class_2382 o) { // getSquaredDistance
        double dx = this.x - o.x, dy = this.y - o.y, dz = this.z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int method_10263() { return this.x; } // getX
    public int method_10264() { return this.y; } // getY
    public int method_10260() { return this.z; } // getZ
    public String method_23854() { return this.x + ", " + this.y + ", " + this.z; } // toShortString

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() { return (this.y + this.z * 31) * 31 + this.x; }

    @Override
    public int compareTo(class_2382 o) {
        if (this.y != o.y) return Integer.compare(this.y, o.y);
        if (this.z != o.z) return Integer.compare(this.z, o.z);
        return Integer.compare(this.x, o.x);
    }

    /**
     * Prints [1, 2, 3] for (1, 2, 3) in this stub, unlike the game's Vec3i, which names x, y and
     * z.
     */
    @Override
    public String toString() { return "[" + method_23854() + "]"; }
}
