// Stand-in for Minecraft's block.entity.ChestBlockEntity (yarn ChestBlockEntity): a chest's 27 slots.
package net.minecraft;

public class class_2595 extends class_2621 {
    public static final class_2591<class_2595> TYPE = new class_2591<>(class_2595::new, java.util.Set.of());

    public class_2595(class_2338 pos, class_2680 state) { super(TYPE, pos, state, 27); }
}
