// Stand-in for Minecraft's client.gui.DrawContext (yarn DrawContext).
package net.minecraft;

public class class_332 {
    public void method_25300(class_327 a0, String a1, int a2, int a3, int a4) {  } // drawCenteredTextWithShadow
    public void method_27534(class_327 a0, class_2561 a1, int a2, int a3, int a4) {  } // drawCenteredTextWithShadow
    public int method_51433(class_327 a0, String a1, int a2, int a3, int a4, boolean a5) { return 0; } // drawText
    public int method_25303(class_327 a0, String a1, int a2, int a3, int a4) { return 0; } // drawTextWithShadow
    public int method_27535(class_327 a0, class_2561 a1, int a2, int a3, int a4) { return 0; } // drawTextWithShadow
    public int method_35720(class_327 a0, class_5481 a1, int a2, int a3, int a4) { return 0; } // drawTextWithShadow
    public void method_51440(class_327 a0, class_5348 a1, int a2, int a3, int a4, int a5) {  } // drawTextWrapped
    public void method_25290(class_2960 a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) {  } // drawTexture
    public void method_25291(class_2960 a0, int a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9) {  } // drawTexture
    public void method_25302(class_2960 a0, int a1, int a2, int a3, int a4, int a5, int a6) {  } // drawTexture
    public void method_25294(int a0, int a1, int a2, int a3, int a4) {  } // fill
    public class_4587 method_51448() { return null; } // getMatrices
    public int method_51443() { return 0; } // getScaledWindowHeight
    public int method_51421() { return 0; } // getScaledWindowWidth
    public void method_51422(float a0, float a1, float a2, float a3) {  } // setShaderColor
}
