// Stand-in for Minecraft's text.TextContent (yarn TextContent): what a text node says.
package net.minecraft;

public interface class_7417 {
    String asString();
}
