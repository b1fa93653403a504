// Stand-in for Minecraft's client.gui.screen.ingame.AbstractFurnaceScreen (yarn AbstractFurnaceScreen).
package net.minecraft;

public abstract class class_489<T extends class_1703> extends class_465<T> {
    protected class_489(T handler, class_2561 title) { super(handler, title); }
}
