// Stand-in for Minecraft's text.StringVisitable (yarn StringVisitable): text that has a plain string.
package net.minecraft;

public interface class_5348 {
    String getString();

    static class_5348 method_29430(String text) { return () -> text; } // plain
}
