// Stand-in for Minecraft's client.render.model.BasicBakedModel (yarn BasicBakedModel).
package net.minecraft;

public class class_1093 implements class_1087 {
}
