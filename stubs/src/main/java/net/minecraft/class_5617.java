// Stand-in for Minecraft's client.render.entity.EntityRendererFactory (yarn EntityRendererFactory).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    public static class class_5618 {
        public final class_898 dispatcher;

        public class_5618(class_898 dispatcher) { this.dispatcher = dispatcher; }

        public class_5599 method_32170() { return null; } // getModelLoader
        public class_630 method_32167(class_5601 a0) { return null; } // getPart
    }
}
