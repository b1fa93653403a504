// Stand-in for Minecraft's client.render.VertexConsumerProvider (yarn VertexConsumerProvider): a vertex consumer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Buffers per layer, each drawn (counted and emptied) when its layer is drawn. */
    public static class class_4598 implements class_4597 { // Immediate
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();
        /** Vertices drawn per layer since the frame began. */
        public final Map<class_1921, Integer> drawn = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            if (layer == null) throw new NullPointerException("render layer");
            return this.buffers.computeIfAbsent(layer, l -> class_287.autoBegin(class_290.field_1580));
        }

        public void method_22994(class_1921 layer) { // draw
            class_287 buffer = this.buffers.remove(layer);
            if (buffer == null) return;
            class_287.class_7433 built = buffer.method_1326();
            this.drawn.merge(layer, built.vertexCount, Integer::sum);
            class_286.method_43433(built);
        }

        public void method_22993() { // draw
            for (class_1921 layer : new java.util.ArrayList<>(this.buffers.keySet())) method_22994(layer);
        }
    }
}
