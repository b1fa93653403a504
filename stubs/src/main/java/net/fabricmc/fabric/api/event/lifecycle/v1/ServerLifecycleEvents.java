// Stand-in for Fabric API's ServerLifecycleEvents: the server has stopped (after its last save).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(l -> server -> l.forEach(c -> c.onServerStopped(server)));

    private ServerLifecycleEvents() {}

    @FunctionalInterface
    public interface ServerStopped { void onServerStopped(MinecraftServer server); }
}
