// Stand-in for Minecraft's client.render.model.BasicBakedModel (yarn BasicBakedModel): quads that face no side, and the quads of each side.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1093 implements class_1087 {
    protected final List<class_777> field_5350; // quads
    protected final Map<class_2350, List<class_777>> field_5351; // faceQuads

    public class_1093(List<class_777> quads, Map<class_2350, List<class_777>> faceQuads) {
        this.field_5350 = quads;
        this.field_5351 = faceQuads;
    }

    /** A full cube: its six faces as the side quads (culledFaces) or as unculled quads. */
    public static class_1093 cube(boolean culledFaces) {
        Map<class_2350, List<class_777>> faces = new EnumMap<>(class_2350.class);
        List<class_777> general = new java.util.ArrayList<>();
        for (class_2350 d : class_2350.values()) {
            faces.put(d, culledFaces ? List.of(class_777.cubeFace(d)) : List.of());
            if (!culledFaces) general.add(class_777.cubeFace(d));
        }
        return new class_1093(general, faces);
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) { // getQuads
        return face == null ? this.field_5350 : this.field_5351.getOrDefault(face, List.of());
    }
}
