// Stand-in for Minecraft's util.math.Box (yarn Box): an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1320; // maxX
    public final double field_1325; // maxY
    public final double field_1324; // maxZ
    public final double field_1323; // minX
    public final double field_1322; // minY
    public final double field_1321; // minZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) { this(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1); }

    public class_238(class_2338 a, class_2338 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    public class_238 method_1009(double x, double y, double z) { // expand
        return new class_238(this.field_1323 - x, this.field_1322 - y, this.field_1321 - z, this.field_1320 + x, this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_1014(double d) { return method_1009(d, d, d); } // expand

    public boolean method_994(class_238 b) { // intersects
        return this.field_1323 < b.field_1320 && this.field_1320 > b.field_1323 && this.field_1322 < b.field_1325
                && this.field_1325 > b.field_1322 && this.field_1321 < b.field_1324 && this.field_1324 > b.field_1321;
    }

    public boolean contains(double x, double y, double z) {
        return x >= this.field_1323 && x < this.field_1320 && y >= this.field_1322 && y < this.field_1325 && z >= this.field_1321 && z < this.field_1324;
    }
}
