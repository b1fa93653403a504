// Stand-in for Minecraft's client.render.block.entity.BlockEntityRendererFactory (yarn BlockEntityRendererFactory).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    public static class class_5615 {
        public class_824 method_32139() { return null; } // getRenderDispatcher
        public class_776 method_32141() { return null; } // getRenderManager
    }
}
