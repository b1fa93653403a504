// Stand-in for Minecraft's server.network.ServerPlayNetworkHandler (yarn ServerPlayNetworkHandler): the server's side of a player's connection; packets go to the client in the same process.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.function.Consumer;

public class class_3244 implements class_5629 {
    /** Where packets for the client go; the stand-in's client sets it. */
    public static Consumer<class_2596> clientSide = packet -> {};
    /** Where the reason goes when the player is disconnected (the client's side closes); the stand-in's host sets it. */
    public static Consumer<class_2561> onDisconnect = reason -> {};
    private final class_3222 player;
    private boolean disconnected;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return this.player; } // getPlayer

    public void method_14364(class_2596 packet) { if (!this.disconnected) clientSide.accept(packet); } // sendPacket

    public void method_14367(class_2561 reason) { // disconnect
        if (this.disconnected) return;
        this.disconnected = true;
        Out.print("disconnect", reason.getString());
        onDisconnect.accept(reason);
    }

    public boolean isDisconnected() { return this.disconnected; }
}
