// Stand-in for Minecraft's client.render.entity.model.QuadrupedEntityModel (yarn QuadrupedEntityModel).
package net.minecraft;

public abstract class class_597<T extends class_1297> extends class_583<T> {
}
