// Stand-in for Minecraft's client.render.model.BakedQuad (yarn BakedQuad).
package net.minecraft;

public class class_777 {
}
