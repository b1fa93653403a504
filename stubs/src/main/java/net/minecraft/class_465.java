// Stand-in for Minecraft's client.gui.screen.ingame.HandledScreen (yarn HandledScreen): a screen over a container, with the slot under the pointer.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected class_1735 field_2787; // focusedSlot
    protected final T handler;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 80, 0x404040);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
