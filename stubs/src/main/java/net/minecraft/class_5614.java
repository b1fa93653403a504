// Stand-in for Minecraft's client.render.block.entity.BlockEntityRendererFactory (yarn BlockEntityRendererFactory): makes a block entity renderer.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** What a block entity renderer is made with. */
    public static class class_5615 {
        private final class_824 renderDispatcher;
        private final class_776 renderManager;

        public class_5615(class_824 renderDispatcher, class_776 renderManager) {
            this.renderDispatcher = renderDispatcher;
            this.renderManager = renderManager;
        }

        public class_824 method_32139() { return this.renderDispatcher; } // getRenderDispatcher
        public class_776 method_32141() { return this.renderManager; } // getRenderManager
    }
}
