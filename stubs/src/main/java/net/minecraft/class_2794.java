// Stand-in for Minecraft's world.gen.chunk.ChunkGenerator (yarn ChunkGenerator).
package net.minecraft;

public abstract class class_2794 {
    protected final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) { this.biomeSource = biomeSource; }

    public void method_12110(class_3233 a0, class_5138 a1, class_7138 a2, class_2791 a3) {  } // buildSurface
    public void method_12108(class_3233 a0, long a1, class_7138 a2, class_4543 a3, class_5138 a4, class_2791 a5, class_2893.class_2894 a6) {  } // carve
    public void method_12102(class_5281 a0, class_2791 a1, class_5138 a2) {  } // generateFeatures
    public class_1966 method_12098() { return this.biomeSource; } // getBiomeSource
    protected com.mojang.serialization.Codec method_28506() { return null; } // getCodec
    public class_4966 method_26261(int a0, int a1, class_5539 a2, class_7138 a3) { return null; } // getColumnSample
    public void method_40450(java.util.List<String> a0, class_7138 a1, class_2338 a2) {  } // getDebugHudText
    public int method_16397(int a0, int a1, class_2902.class_2903 a2, class_5539 a3, class_7138 a4) { return 0; } // getHeight
    public int method_33730() { return 0; } // getMinimumY
    public int method_16398() { return 0; } // getSeaLevel
    public int method_12104() { return 0; } // getWorldHeight
    public void method_12107(class_3233 a0) {  } // populateEntities
    public java.util.concurrent.CompletableFuture<class_2791> method_12088(java.util.concurrent.Executor a0, class_6748 a1, class_7138 a2, class_5138 a3, class_2791 a4) { return null; } // populateNoise
}
