// Stand-in for Minecraft's client.render.GameRenderer (yarn GameRenderer).
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR = new class_5944("position_color"), POSITION_TEX = new class_5944("position_tex");

    public static class_5944 method_34540() { return POSITION_COLOR; } // getPositionColorProgram
    public static class_5944 method_34542() { return POSITION_TEX; } // getPositionTexProgram
}
