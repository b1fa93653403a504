// Stand-in for Minecraft's util.math.Vec3d (yarn Vec3d): three doubles.
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0); // ZERO
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override public double method_10216() { return this.field_1352; } // getX
    @Override public double method_10214() { return this.field_1351; } // getY
    @Override public double method_10215() { return this.field_1350; } // getZ

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); } // add
    public class_243 method_1031(double x, double y, double z) { return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z); } // add
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); } // subtract

    public class_243 method_1036(class_243 v) { // crossProduct
        return new class_243(this.field_1351 * v.field_1350 - this.field_1350 * v.field_1351,
                this.field_1350 * v.field_1352 - this.field_1352 * v.field_1350,
                this.field_1352 * v.field_1351 - this.field_1351 * v.field_1352);
    }

    public double method_1026(class_243 v) { return this.field_1352 * v.field_1352 + this.field_1351 * v.field_1351 + this.field_1350 * v.field_1350; } // dotProduct
    public double method_1033() { return Math.sqrt(method_1027()); } // length
    public double method_1027() { return method_1026(this); } // lengthSquared
    public class_243 method_1021(double f) { return method_18805(f, f, f); } // multiply
    public class_243 method_18805(double fx, double fy, double fz) { return new class_243(this.field_1352 * fx, this.field_1351 * fy, this.field_1350 * fz); } // multiply

    public class_243 method_1029() { // normalize
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(this.field_1352 / len, this.field_1351 / len, this.field_1350 / len);
    }

    public double method_1025(class_243 v) { return method_1020(v).method_1027(); } // squaredDistanceTo

    public class_243 method_1024(float angle) { // rotateY
        // Exact Math.cos and Math.sin are used here, where Minecraft uses its table-based sine, so
        // results can differ slightly.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(this.field_1352 * c + this.field_1350 * s, this.field_1351, this.field_1350 * c - this.field_1352 * s);
    }

    /** The look vector of a pitch and yaw in degrees. */
    public static class_243 method_1030(float pitch, float yaw) { // fromPolar
        // Computes with exact double trigonometry, where Minecraft uses its float sine table, so
        // the last digits can differ.
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw) - Math.PI;
        return new class_243(Math.sin(y) * -Math.cos(p), -Math.sin(p), Math.cos(y) * -Math.cos(p));
    }

    public static class_243 method_24955(class_2382 v) { return new class_243(v.x + 0.5, v.y, v.z + 0.5); } // ofBottomCenter
    public static class_243 method_24953(class_2382 v) { return new class_243(v.x + 0.5, v.y + 0.5, v.z + 0.5); } // ofCenter

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike Minecraft,
        // which compares with Double.compare.
        return o instanceof class_243 v && v.field_1352 == this.field_1352 && v.field_1351 == this.field_1351 && v.field_1350 == this.field_1350;
    }

    @Override
    public int hashCode() { return Double.hashCode(this.field_1352) * 961 + Double.hashCode(this.field_1351) * 31 + Double.hashCode(this.field_1350); }

    @Override
    public String toString() { return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")"; }
}
