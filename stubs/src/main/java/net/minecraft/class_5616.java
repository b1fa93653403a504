// Stand-in for Minecraft's client.render.block.entity.BlockEntityRendererFactories (yarn BlockEntityRendererFactories).
package net.minecraft;

public class class_5616 {
    public static <E extends class_2586> void method_32144(class_2591<? extends E> a0, class_5614<E> a1) {  } // register
}
