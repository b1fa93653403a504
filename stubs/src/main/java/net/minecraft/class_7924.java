// Stand-in for Minecraft's registry.RegistryKeys (yarn RegistryKeys): keys of the registries.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(new class_2960("dimension")); // WORLD
}
