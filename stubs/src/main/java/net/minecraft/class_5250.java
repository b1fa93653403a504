// Stand-in for Minecraft's text.MutableText (yarn MutableText): a text that can be appended to and styled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_5250(class_7417 content) { this.content = content; }

    @Override public class_7417 method_10851() { return this.content; } // getContent
    @Override public class_2583 method_10866() { return this.style; } // getStyle
    @Override public List<class_2561> method_10855() { return this.siblings; } // getSiblings

    public class_5250 method_10862(class_2583 style) { this.style = style; return this; } // setStyle
    public class_5250 method_10852(class_2561 text) { this.siblings.add(text); return this; } // append
    public class_5250 method_27696(class_2583 style) { this.style = this.style.withParent(style); return this; } // fillStyle
    public class_5250 method_27692(class_124 f) { return method_27695(new class_124[] {f}); } // formatted

    public class_5250 method_27695(class_124... formattings) { // formatted
        for (class_124 f : formattings) this.style = f == class_124.field_1051 ? this.style.method_36141(true) : this.style.method_10977(f);
        return this;
    }

    /**
     * The string form here is Text{plain string, style}, a layout of this stub's own rather than
     * the one the game's text prints.
     */
    @Override
    public String toString() { return "Text{" + getString() + ", " + this.style + "}"; }
}
