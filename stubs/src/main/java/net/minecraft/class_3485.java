// Stand-in for Minecraft's structure.StructureTemplateManager (yarn StructureTemplateManager).
package net.minecraft;

public class class_3485 {
    public java.util.Optional<class_3499> method_15094(class_2960 a0) { return null; } // getTemplate
}
