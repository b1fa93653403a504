// Stand-in for Minecraft's fluid.FluidState (yarn FluidState): empty, or the still water of a fluid block.
package net.minecraft;

public class class_3610 {
    public static final class_3610 EMPTY = new class_3610(true), STILL = new class_3610(false);
    private final boolean empty;

    private class_3610(boolean empty) { this.empty = empty; }

    public boolean method_15769() { return this.empty; } // isEmpty
}
