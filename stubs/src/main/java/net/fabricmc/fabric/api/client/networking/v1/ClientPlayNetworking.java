// Stand-in for Fabric API's ClientPlayNetworking: client receivers by channel, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    /** Where a client-to-server packet goes; the stand-in's server sets it. */
    public static PacketSender serverSide = (channel, buf) -> {};

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler getReceiver(class_2960 channel) { return RECEIVERS.get(channel); }

    public static void send(class_2960 channel, class_2540 buf) {
        serverSide.sendPacket(channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
