// Stand-in for Minecraft's client.render.VertexConsumerProvider (yarn VertexConsumerProvider): a vertex consumer per render layer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Buffers per layer, emptied when drawn. */
    public static class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) { return this.buffers.computeIfAbsent(layer, l -> new class_287()); }

        public void method_22994(class_1921 layer) { this.buffers.remove(layer); } // draw
    }
}
