// Stand-in for Minecraft's client.gl.PostEffectProcessor (yarn PostEffectProcessor).
package net.minecraft;

public class class_279 {
}
