// Stand-in for Minecraft's client.render.model.BakedQuad (yarn BakedQuad): four corners (position and texture) facing one way.
package net.minecraft;

public class class_777 {
    private final float[][] corners;
    private final class_2350 face;

    /** corners: four rows of x, y, z, u, v. */
    public class_777(float[][] corners, class_2350 face) {
        this.corners = corners;
        this.face = face;
    }

    public class_2350 method_3358() { return this.face; } // getFace

    public float[] position(int corner) { return this.corners[corner]; }

    /** The unit-cube face on the given side, as the block models of a full cube have it. */
    public static class_777 cubeFace(class_2350 face) {
        float[][] c = new float[4][];
        float[][] uv = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};
        for (int i = 0; i < 4; i++) {
            float a = (i == 1 || i == 2) ? 1 : 0, b = (i >= 2) ? 1 : 0;
            float x, y, z;
            switch (face) {
                case field_11033 -> { x = a; y = 0; z = 1 - b; }
                case field_11036 -> { x = a; y = 1; z = b; }
                case field_11043 -> { x = 1 - a; y = b; z = 0; }
                case field_11035 -> { x = a; y = b; z = 1; }
                case field_11039 -> { x = 0; y = b; z = a; }
                default -> { x = 1; y = b; z = 1 - a; }
            }
            c[i] = new float[] {x, y, z, uv[i][0], uv[i][1]};
        }
        return new class_777(c, face);
    }
}
