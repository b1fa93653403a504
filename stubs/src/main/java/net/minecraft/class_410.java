// Stand-in for Minecraft's client.gui.screen.ConfirmScreen (yarn ConfirmScreen): a question with yes and no.
package net.minecraft;

import java.util.function.Consumer;

public class class_410 extends class_437 {
    protected final Consumer<Boolean> callback;
    private final class_2561 message;

    public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() { // init
        // Labels are fixed English text here, where the game's confirm screen uses its translated
        // yes and no texts.
        method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), b -> this.callback.accept(true)).method_46434(this.field_22789 / 2 - 155, this.field_22790 / 6 + 96, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("No"), b -> this.callback.accept(false)).method_46434(this.field_22789 / 2 + 5, this.field_22790 / 6 + 96, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 70, 0xFFFFFF);
        int y = 90;
        for (class_5481 line : this.field_22793.method_1728(this.message, this.field_22789 - 50)) {
            context.method_25300(this.field_22793, line.getString(), this.field_22789 / 2, y, 0xFFFFFF);
            y += this.field_22793.field_2000;
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
