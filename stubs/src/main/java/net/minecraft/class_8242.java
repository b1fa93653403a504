// Stand-in for Minecraft's block.entity.SignText (yarn SignText): four lines, a colour and glow.
package net.minecraft;

public record class_8242(class_2561[] messages, class_1767 color, boolean glowing) {
    public class_8242() { this(new class_2561[] {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()}, class_1767.field_7963, false); }

    public class_8242 method_49862(class_1767 color) { return new class_8242(this.messages, color, this.glowing); } // withColor
    public class_8242 method_49867(boolean glowing) { return new class_8242(this.messages, this.color, glowing); } // withGlowing

    /**
     * Only the shown line is set, whereas the game's sign text also keeps a filtered copy of each
     * line.
     */
    public class_8242 method_49857(int line, class_2561 message) { // withMessage
        class_2561[] copy = this.messages.clone();
        copy[line] = message;
        return new class_8242(copy, this.color, this.glowing);
    }
}
