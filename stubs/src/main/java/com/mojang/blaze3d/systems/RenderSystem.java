// Stand-in for blaze3d's RenderSystem: the render state the mod sets, kept for the frame (no GPU).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * Only records each setting in public static fields, unlike blaze3d, which also passes the
 * settings on to OpenGL.
 */
public final class RenderSystem {
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static final float[] shaderFogColor = {0, 0, 0, 0};
    public static final float[] clearColor = {0, 0, 0, 0};
    public static float shaderFogStart;
    public static float shaderFogEnd = 1.0f;
    public static boolean blend;
    public static boolean depthMask = true;
    public static int blendSrc = 770, blendDst = 771;
    public static Supplier<class_5944> shader;
    public static final class_2960[] shaderTextures = new class_2960[12];

    private RenderSystem() {}

    private static void set(float[] into, float r, float g, float b, float a) {
        into[0] = r; into[1] = g; into[2] = b; into[3] = a;
    }

    public static void setShaderColor(float r, float g, float b, float a) { set(shaderColor, r, g, b, a); }
    public static void setShaderFogColor(float r, float g, float b, float a) { set(shaderFogColor, r, g, b, a); }
    public static void clearColor(float r, float g, float b, float a) { set(clearColor, r, g, b, a); }
    public static void setShaderFogStart(float start) { shaderFogStart = start; }
    public static void setShaderFogEnd(float end) { shaderFogEnd = end; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void defaultBlendFunc() { blendFunc(770, 771); }

    public static void blendFunc(int src, int dst) {
        blendSrc = src;
        blendDst = dst;
    }

    public static void setShader(Supplier<class_5944> supplier) { shader = supplier; }
    public static void setShaderTexture(int unit, class_2960 texture) { shaderTextures[unit] = texture; }
}
