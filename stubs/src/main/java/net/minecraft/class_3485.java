// Stand-in for Minecraft's structure.StructureTemplateManager (yarn StructureTemplateManager): templates by id; none ship with the mod (they are level design), so every lookup is empty.
package net.minecraft;

import java.util.Optional;

public class class_3485 {
    public Optional<class_3499> method_15094(class_2960 id) { return Optional.empty(); } // getTemplate
}
