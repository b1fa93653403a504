// Stand-in for Minecraft's structure.StructurePlacementData (yarn StructurePlacementData).
package net.minecraft;

public class class_3492 {
    public class_3492 method_15133(boolean a0) { return null; } // setIgnoreEntities
    public class_3492 method_15125(class_2415 a0) { return null; } // setMirror
    public class_3492 method_15123(class_2470 a0) { return null; } // setRotation
}
