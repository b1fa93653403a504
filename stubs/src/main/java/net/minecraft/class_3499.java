// Stand-in for Minecraft's structure.StructureTemplate (yarn StructureTemplate).
package net.minecraft;

public class class_3499 {
    public class_2382 method_15160() { return null; } // getSize
    public boolean method_15172(class_5425 a0, class_2338 a1, class_2338 a2, class_3492 a3, class_5819 a4, int a5) { return false; } // place
}
