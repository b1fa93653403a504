// Stand-in for Minecraft's client.gui.widget.Widget (yarn Widget).
package net.minecraft;

public interface class_8021 {
    default int method_25364() { return 0; } // getHeight
    default int method_25368() { return 0; } // getWidth
    default int method_46426() { return 0; } // getX
    default int method_46427() { return 0; } // getY
}
