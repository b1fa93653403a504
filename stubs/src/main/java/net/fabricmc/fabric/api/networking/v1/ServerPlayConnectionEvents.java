// Stand-in for Fabric API's ServerPlayConnectionEvents: a player joins the server.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(l -> (handler, sender, server) -> l.forEach(c -> c.onPlayReady(handler, sender, server)));

    private ServerPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }
}
