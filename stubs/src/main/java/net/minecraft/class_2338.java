// Stand-in for Minecraft's util.math.BlockPos (yarn BlockPos): a block's position.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    /**
     * This always builds a new position, even for a zero offset, where Minecraft returns the same
     * object.
     */
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(this.x + dx, this.y + dy, this.z + dz); } // add
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); } // offset
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.offsetX * n, d.offsetY * n, d.offsetZ * n); } // offset
    public class_2338 method_10078() { return method_10089(1); } // east
    public class_2338 method_10089(int n) { return method_10069(n, 0, 0); } // east
    public class_2338 method_10076(int n) { return method_10069(0, 0, -n); } // north
    public class_2338 method_10095() { return method_10076(1); } // north
    public class_2338 method_10072() { return method_10077(1); } // south
    public class_2338 method_10077(int n) { return method_10069(0, 0, n); } // south
    public class_2338 method_10084() { return method_10086(1); } // up
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); } // up
    public class_2338 method_10074() { return method_10087(1); } // down
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); } // down
    public class_2338 method_10067() { return method_10088(1); } // west
    public class_2338 method_10088(int n) { return method_10069(-n, 0, 0); } // west
    public class_2338 method_10062() { return this; } // toImmutable

    public class_2338 method_33096(int y) { return new class_2338(this.x, y, this.z); } // withY

    public static class_2338 method_49637(double x, double y, double z) { // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); } // ofFloored

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        public class_2339(int x, int y, int z) { super(x, y, z); }

        @Override
        public class_2338 method_10062() { return new class_2338(this.x, this.y, this.z); } // toImmutable

        public class_2338.class_2339 method_10103(int x, int y, int z) { // set
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
