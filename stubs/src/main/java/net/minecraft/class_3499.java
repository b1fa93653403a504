// Stand-in for Minecraft's structure.StructureTemplate (yarn StructureTemplate): a saved piece of a world (none ship here).
package net.minecraft;

public class class_3499 {
    private final class_2382 size = new class_2382(0, 0, 0);

    public class_2382 method_15160() { return this.size; } // getSize
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placement, class_5819 random, int flags) { return false; } // place
}
