// Stand-in for Minecraft's client.render.model.BakedModelManager (yarn BakedModelManager).
package net.minecraft;

public class class_1092 {
    public class_1087 method_4744() { return null; } // getMissingModel
}
