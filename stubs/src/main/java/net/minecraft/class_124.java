// Stand-in for Minecraft's util.Formatting (yarn Formatting): the formatting codes the mod uses.
package net.minecraft;

public enum class_124 {
    field_1051("obfuscated", 'k'), // OBFUSCATED
    field_1061("red", 'c'), // RED
    field_1065("gold", '6'), // GOLD
    field_1068("white", 'f'); // WHITE

    public final String name;
    public final char code;

    class_124(String name, char code) {
        this.name = name;
        this.code = code;
    }
}
