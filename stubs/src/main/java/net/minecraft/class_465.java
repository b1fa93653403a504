// Stand-in for Minecraft's client.gui.screen.ingame.HandledScreen (yarn HandledScreen): a screen over a container, with the slot under the pointer.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected class_1735 field_2787; // focusedSlot
    protected final T handler;
    protected int field_2792 = 176; // backgroundWidth
    protected int field_2779 = 166; // backgroundHeight
    protected int field_2776; // x
    protected int field_2800; // y

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    protected void method_25426() { // init
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** Draws the title, then finds the slot under the pointer and draws its stack's tooltip when nothing is carried. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 80, 0x404040);
        super.method_25394(context, mouseX, mouseY, delta);
        this.field_2787 = slotAt(mouseX, mouseY);
        if (this.field_2787 != null && this.field_2787.method_7681() && this.handler.method_34255().method_7960()) {
            context.method_51434(this.field_22793, method_25408(this.field_22787, this.field_2787.method_7677()), mouseX, mouseY);
        }
    }

    /** The slot whose square (with its one-pixel border) holds the point. */
    private class_1735 slotAt(double x, double y) {
        for (class_1735 slot : this.handler.field_7761) {
            double dx = x - this.field_2776 - slot.field_7873, dy = y - this.field_2800 - slot.field_7872;
            if (dx >= -1 && dx < 17 && dy >= -1 && dy < 17) return slot;
        }
        return null;
    }

    /** Where the pointer goes to be over the slot with that number: its middle. */
    public double[] slotCenter(int id) {
        class_1735 slot = this.handler.method_7611(id);
        return new double[] {this.field_2776 + slot.field_7873 + 8, this.field_2800 + slot.field_7872 + 8};
    }

    /** A click on a slot goes to the server's handler, as the click packet does. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null) return super.method_25402(mouseX, mouseY, button);
        com.melnerex.standin.ClientHost.clickSlot(this.handler, slot.field_7874);
        return true;
    }

    /** Escape, or the inventory key (E), closes it. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (keyCode != 69) return false;
        method_25419();
        return true;
    }

    /** Closed: the server closes its handler. */
    @Override
    public void method_25432() { com.melnerex.standin.ClientHost.closeHandledScreen(); } // removed
}
