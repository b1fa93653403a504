// Stand-in for Minecraft's client.render.block.BlockRenderManager (yarn BlockRenderManager).
package net.minecraft;

public class class_776 {
    public void method_3353(class_2680 a0, class_4587 a1, class_4597 a2, int a3, int a4) {  } // renderBlockAsEntity
}
