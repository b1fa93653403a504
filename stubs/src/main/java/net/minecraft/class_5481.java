// Stand-in for Minecraft's text.OrderedText (yarn OrderedText): text laid out for drawing.
package net.minecraft;

public interface class_5481 {
    String getString();
}
