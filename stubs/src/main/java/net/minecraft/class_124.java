// Stand-in for Minecraft's util.Formatting (yarn Formatting): the formatting codes the mod uses.
package net.minecraft;

public enum class_124 {
    field_1051('k'), // OBFUSCATED
    field_1061('c'), // RED
    field_1065('6'), // GOLD
    field_1068('f'); // WHITE

    public final char code;

    class_124(char code) { this.code = code; }
}
