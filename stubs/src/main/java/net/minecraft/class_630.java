// Stand-in for Minecraft's client.model.ModelPart (yarn ModelPart): a posed part with its boxes and named children; drawing it writes each box's faces.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class class_630 {
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    public float field_3657; // pivotX
    public float field_3656; // pivotY
    public float field_3655; // pivotZ
    public boolean field_3665 = true; // visible
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    /** The pivot and rotation the part was built with (its default transform). */
    private final float[] rest = new float[6];

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /** The named child; a name the model does not have is the error the game gives. */
    public class_630 method_32086(String name) { // getChild
        class_630 child = this.children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean method_41919(String name) { return this.children.containsKey(name); } // hasChild

    public void method_17138(class_630 other) { // copyTransform
        this.field_3654 = other.field_3654; this.field_3675 = other.field_3675; this.field_3674 = other.field_3674;
        this.field_3657 = other.field_3657; this.field_3656 = other.field_3656; this.field_3655 = other.field_3655;
    }

    public void method_41923() { // resetTransform
        this.field_3657 = this.rest[0]; this.field_3656 = this.rest[1]; this.field_3655 = this.rest[2];
        this.field_3654 = this.rest[3]; this.field_3675 = this.rest[4]; this.field_3674 = this.rest[5];
    }

    public void method_2851(float x, float y, float z) { // setPivot
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    public void method_22703(class_4587 matrices) { // rotate
        matrices.method_46416(this.field_3657 / 16.0f, this.field_3656 / 16.0f, this.field_3655 / 16.0f);
        if (this.field_3654 != 0 || this.field_3675 != 0 || this.field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(this.field_3674, this.field_3675, this.field_3654));
        }
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) { // render
        method_22699(matrices, vertices, light, overlay, 1, 1, 1, 1);
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) { // render
        if (!this.field_3665 || (this.cuboids.isEmpty() && this.children.isEmpty())) return;
        matrices.method_22903();
        method_22703(matrices);
        for (class_628 cuboid : this.cuboids) cuboid.render(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);
        for (class_630 child : this.children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }

    /** Makes a part tree: pass ("name", part) pairs as children. */
    public static class_630 of(float pivotX, float pivotY, float pivotZ, List<class_628> cuboids, Object... namedChildren) {
        Map<String, class_630> children = new LinkedHashMap<>();
        for (int i = 0; i < namedChildren.length; i += 2) children.put((String) namedChildren[i], (class_630) namedChildren[i + 1]);
        class_630 part = new class_630(new ArrayList<>(cuboids), children);
        part.method_2851(pivotX, pivotY, pivotZ);
        // Only the pivot is kept as the rest pose and the rest rotation stays zero, since this
        // factory takes no angles, whereas the game's parts keep whatever default rotation their
        // model data gives.
        part.rest[0] = pivotX; part.rest[1] = pivotY; part.rest[2] = pivotZ;
        return part;
    }

    /** A box in a part, in sixteenths of a block. */
    public static class class_628 { // Cuboid
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        /**
         * There is no dilation or mirroring here, unlike the game's cuboids, so a box is exactly
         * its given corner plus its size.
         */
        public class_628(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
            this.minX = x; this.minY = y; this.minZ = z;
            this.maxX = x + sizeX; this.maxY = y + sizeY; this.maxZ = z + sizeZ;
        }

        /** Six faces of four vertices each. */
        public void render(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
            Matrix4f pos = entry.method_23761();
            Matrix3f normal = entry.method_23762();
            for (class_2350 face : class_2350.values()) {
                class_777 quad = class_777.cubeFace(face);
                for (int i = 0; i < 4; i++) {
                    float[] p = quad.position(i);
                    float x = (this.minX + (this.maxX - this.minX) * p[0]) / 16f;
                    float y = (this.minY + (this.maxY - this.minY) * p[1]) / 16f;
                    float z = (this.minZ + (this.maxZ - this.minZ) * p[2]) / 16f;
                    // Texture coordinates come from the fixed per-face quad, not from a region of
                    // the model's texture sheet as the game's cuboids work out from their UV
                    // offset and size.
                    vertices.method_22918(pos, x, y, z).method_22915(red, green, blue, alpha).method_22913(p[3], p[4])
                            .method_22922(overlay).method_22916(light).method_23763(normal, face.offsetX, face.offsetY, face.offsetZ).method_1344();
                }
            }
        }
    }
}
