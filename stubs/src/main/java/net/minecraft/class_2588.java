// Stand-in for Minecraft's text.TranslatableTextContent (yarn TranslatableTextContent): a translation key, shown as the key (the stand-in has no language files).
package net.minecraft;

public record class_2588(String key) implements class_7417 {
    public String method_11022() { return this.key; } // getKey

    @Override public String asString() { return this.key; }
}
