// Stand-in for Minecraft's world.BlockView (yarn BlockView).
package net.minecraft;

public interface class_1922 extends class_5539 {
    default class_2586 method_8321(class_2338 a0) { return null; } // getBlockEntity
    default class_2680 method_8320(class_2338 a0) { return null; } // getBlockState
}
