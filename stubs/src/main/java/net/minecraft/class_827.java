// Stand-in for Minecraft's client.render.block.entity.BlockEntityRenderer (yarn BlockEntityRenderer).
package net.minecraft;

public interface class_827<T extends class_2586> {
    default void method_3569(T a0, float a1, class_4587 a2, class_4597 a3, int a4, int a5) {  } // render
}
