// Stand-in for Minecraft's world.gen.feature.util.FeatureContext (yarn FeatureContext).
package net.minecraft;

public class class_5821<FC extends class_3037> {
    public class_2338 method_33655() { return null; } // getOrigin
    public class_5819 method_33654() { return null; } // getRandom
    public class_5281 method_33652() { return null; } // getWorld
}
