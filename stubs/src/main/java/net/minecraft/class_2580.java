// Stand-in for Minecraft's block.entity.BeaconBlockEntity (yarn BeaconBlockEntity).
package net.minecraft;

public class class_2580 extends class_2586 {
    public static final class_2591<class_2580> TYPE = new class_2591<>(class_2580::new, java.util.Set.of());

    public class_2580(class_2338 pos, class_2680 state) { super(TYPE, pos, state); }

    /**
     * Empty, unlike the game's, which updates the beacon's beam and effects.
     */
    public static void method_16896(class_1937 world, class_2338 pos, class_2680 state, class_2580 blockEntity) {} // tick
}
