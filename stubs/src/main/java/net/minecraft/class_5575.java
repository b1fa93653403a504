// Stand-in for Minecraft's util.TypeFilter (yarn TypeFilter): picks the entities of one kind.
package net.minecraft;

public interface class_5575<B, T extends B> {
    T method_31796(B obj); // downcast
}
