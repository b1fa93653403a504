// Stand-in for Minecraft's client.render.entity.model.EntityModelLoader (yarn EntityModelLoader).
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5601 a0) { return null; } // getModelPart
}
