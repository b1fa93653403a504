// Stand-in for Minecraft's client.gui.screen.DisconnectedScreen (yarn DisconnectedScreen): why the connection was lost.
package net.minecraft;

public class class_419 extends class_437 {
    private final class_2561 reason;

    /**
     * Takes no parent screen and adds no button back to the menu, unlike the game's.
     */
    public class_419(class_2561 title, class_2561 reason) {
        super(title);
        this.reason = reason;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 70, 0xAAAAAA);
        context.method_27534(this.field_22793, this.reason, this.field_22789 / 2, 90, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
