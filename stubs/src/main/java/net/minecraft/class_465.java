// Stand-in for Minecraft's client.gui.screen.ingame.HandledScreen (yarn HandledScreen): a screen over a container.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    public class_1735 field_2787; // focusedSlot
    protected final T handler;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }
}
