// Stand-in for Minecraft's network.ClientConnection (yarn ClientConnection): the client's connection to the server; closing it prints the reason.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.function.Consumer;

public class class_2535 {
    private boolean open = true;
    private final Consumer<class_2561> onDisconnect;

    public class_2535(Consumer<class_2561> onDisconnect) { this.onDisconnect = onDisconnect; }

    public boolean method_10758() { return this.open; } // isOpen

    public void method_10747(class_2561 reason) { // disconnect
        if (!this.open) return;
        this.open = false;
        Out.print("disconnect", reason == null ? "" : reason.getString());
        this.onDisconnect.accept(reason);
    }
}
