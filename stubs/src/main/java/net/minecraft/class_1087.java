// Stand-in for Minecraft's client.render.model.BakedModel (yarn BakedModel).
package net.minecraft;

public interface class_1087 {
    default java.util.List<class_777> method_4707(class_2680 a0, class_2350 a1, class_5819 a2) { return null; } // getQuads
}
