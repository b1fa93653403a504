// Stand-in for Minecraft's client.gui.screen.ingame.FurnaceScreen (yarn FurnaceScreen): the screen over a furnace.
package net.minecraft;

public class class_3873 extends class_489<class_3858> {
    public class_3873(class_3858 handler, class_2561 title) { super(handler, title); }
}
