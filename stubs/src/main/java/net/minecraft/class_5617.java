// Stand-in for Minecraft's client.render.entity.EntityRendererFactory (yarn EntityRendererFactory): makes the renderer of an entity type.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is made with: the dispatcher, the model loader and the font. */
    public static class class_5618 {
        private final class_898 dispatcher;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;

        public class_5618(class_898 dispatcher, class_5599 modelLoader, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.modelLoader = modelLoader;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return this.dispatcher; } // getRenderDispatcher
        public class_5599 method_32170() { return this.modelLoader; } // getModelLoader
        public class_630 method_32167(class_5601 layer) { return this.modelLoader.method_32072(layer); } // getPart
        public class_327 method_32171() { return this.textRenderer; } // getTextRenderer
    }
}
