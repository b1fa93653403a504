// Stand-in for Minecraft's client.render.block.entity.BlockEntityRendererFactories (yarn BlockEntityRendererFactories): the renderer factory of each block entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    public static <E extends class_2586> void method_32144(class_2591<? extends E> type, class_5614<E> factory) { FACTORIES.put(type, factory); } // register

    /** A renderer for each registered type (the game builds them on resource reload). */
    public static Map<class_2591<?>, class_827<?>> method_32145(class_5614.class_5615 context) { // reload
        Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
        FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(context)));
        return renderers;
    }
}
