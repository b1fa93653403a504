// Stand-in for Minecraft's client.render.VertexConsumer (yarn VertexConsumer): takes vertices one element at a time.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z); // vertex

    class_4588 method_1336(int red, int green, int blue, int alpha); // color

    class_4588 method_22913(float u, float v); // texture

    class_4588 method_22917(int u, int v); // overlay

    class_4588 method_22921(int u, int v); // light

    class_4588 method_22914(float x, float y, float z); // normal

    void method_1344(); // next

    default class_4588 method_22915(float red, float green, float blue, float alpha) { // color
        return method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }

    default class_4588 method_22916(int uv) { return method_22921(uv & 0xFFFF, uv >> 16 & 0xFFFF); } // light

    default class_4588 method_22922(int uv) { return method_22917(uv & 0xFFFF, uv >> 16 & 0xFFFF); } // overlay

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { // vertex
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0f));
        return method_22912(v.x(), v.y(), v.z());
    }

    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) { // normal
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return method_22914(n.x(), n.y(), n.z());
    }

    /** Emits the quad's four vertices, placed by the entry and tinted by the colour. */
    default void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, int light, int overlay) { // quad
        class_2350 face = quad.method_3358();
        for (int i = 0; i < 4; i++) {
            float[] p = quad.position(i);
            // Unlike the game's version, which reads each vertex's position and texture
            // coordinates from the quad's packed vertex data, this stub takes them from
            // position(i), with elements 3 and 4 as u and v.
            method_22918(entry.method_23761(), p[0], p[1], p[2]).method_22915(red, green, blue, 1.0f)
                    .method_22913(p[3], p[4]).method_22922(overlay).method_22916(light)
                    .method_23763(entry.method_23762(), face.offsetX, face.offsetY, face.offsetZ).method_1344();
        }
    }
}
