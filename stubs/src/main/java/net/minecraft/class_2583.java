// Stand-in for Minecraft's text.Style (yarn Style): a colour and the obfuscated flag.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null); // EMPTY
    public final class_124 color;
    public final Boolean obfuscated;

    public class_2583(class_124 color, Boolean obfuscated) {
        this.color = color;
        this.obfuscated = obfuscated;
    }

    public class_2583 method_10977(class_124 color) { return new class_2583(color, this.obfuscated); } // withColor
    public class_2583 method_36141(Boolean obfuscated) { return new class_2583(this.color, obfuscated); } // withObfuscated

    /** This style with the unset parts taken from parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(this.color != null ? this.color : parent.color, this.obfuscated != null ? this.obfuscated : parent.obfuscated);
    }

    @Override
    public String toString() { return "Style{color=" + this.color + ", obfuscated=" + this.obfuscated + "}"; }
}
