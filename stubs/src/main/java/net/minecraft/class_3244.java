// Stand-in for Minecraft's server.network.ServerPlayNetworkHandler (yarn ServerPlayNetworkHandler): the server's side of a player's connection; packets go to the client in the same process.
package net.minecraft;

import com.melnerex.standin.Out;
import java.util.function.Consumer;

public class class_3244 implements class_5629 {
    /** Where packets for the client go; the stand-in's client sets it. */
    public static Consumer<class_2596> clientSide = packet -> {};
    /** What ends the game when the player is disconnected; the stand-in's host sets it. */
    public static Runnable onDisconnect = () -> {};
    private final class_3222 player;
    private boolean disconnected;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return this.player; } // getPlayer

    public void method_14364(class_2596 packet) { if (!this.disconnected) clientSide.accept(packet); } // sendPacket

    public void method_14367(class_2561 reason) { // disconnect
        if (this.disconnected) return;
        this.disconnected = true;
        Out.print("disconnect", reason.getString());
        onDisconnect.run();
    }

    public boolean isDisconnected() { return this.disconnected; }
}
