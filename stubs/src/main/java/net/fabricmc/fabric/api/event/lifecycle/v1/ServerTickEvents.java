// Stand-in for Fabric API's ServerTickEvents: the server's and each world's end of tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(l -> server -> l.forEach(c -> c.onEndTick(server)));
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(l -> world -> l.forEach(c -> c.onEndTick(world)));

    private ServerTickEvents() {}

    @FunctionalInterface
    public interface EndTick { void onEndTick(MinecraftServer server); }

    @FunctionalInterface
    public interface EndWorldTick { void onEndTick(class_3218 world); }
}
