// Stand-in for Minecraft's client.render.BufferRenderer (yarn BufferRenderer): "draws" a built buffer, counting what was drawn this frame.
package net.minecraft;

public class class_286 {
    /** Vertices drawn through here since the frame began. */
    public static int verticesThisFrame, drawsThisFrame;

    public static void method_43433(class_287.class_7433 buffer) { // drawWithGlobalProgram
        drawsThisFrame++;
        verticesThisFrame += buffer.vertexCount;
    }

    public static void resetFrame() {
        verticesThisFrame = 0;
        drawsThisFrame = 0;
    }
}
