// Stand-in for Minecraft's client.util.math.MatrixStack (yarn MatrixStack): a stack of position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { this.stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); } // translate

    public void method_46416(float x, float y, float z) { this.stack.getLast().position.translate(x, y, z); } // translate

    public void method_22905(float x, float y, float z) { // scale
        class_4665 entry = this.stack.getLast();
        entry.position.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) entry.normal.scale(-1);
            return;
        }
        float ix = 1 / x, iy = 1 / y, iz = 1 / z;
        float k = (float) Math.cbrt(ix * iy * iz);
        entry.normal.scale(k * ix, k * iy, k * iz);
    }

    public void method_22907(Quaternionf quaternion) { // multiply
        class_4665 entry = this.stack.getLast();
        entry.position.rotate(quaternion);
        entry.normal.rotate(quaternion);
    }

    public void method_22903() { // push
        class_4665 top = this.stack.getLast();
        this.stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    /** Pops the top entry; popping the base entry is the unbalanced pop the game fails on. */
    public void method_22909() { // pop
        if (this.stack.size() == 1) throw new IllegalStateException("MatrixStack popped more than pushed");
        this.stack.removeLast();
    }

    public class_4665 method_23760() { return this.stack.getLast(); } // peek

    public boolean method_22911() { return this.stack.size() == 1; } // isEmpty

    /**
     * Not in the game's matrix stack: counts pushes not yet popped, so it is 0 when only the base
     * entry is left.
     */
    public int depth() { return this.stack.size() - 1; }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() { return this.position; } // getPositionMatrix
        public Matrix3f method_23762() { return this.normal; } // getNormalMatrix
    }
}
